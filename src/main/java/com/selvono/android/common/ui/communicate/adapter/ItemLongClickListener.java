/*
 * Long-press handler that takes no action and returns false, so the long press is reported as not
 * consumed.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final ChatMessageAdapter adapter;

    ItemLongClickListener(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
