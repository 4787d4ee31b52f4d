/*
 * Row click handler for ChatListAdapter. At click time it looks up the chat at its stored position
 * in the adapter's list and opens DynamicDetailActivity with that chat's dynamic id and the
 * position. The position must still be valid in the list when the click happens.
 */
package com.selvono.android.common.ui.message.adapter;

import android.view.View;

import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.ui.circle.DynamicDetailActivity;

class DynamicClickListener implements View.OnClickListener {
    DynamicClickListener(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        DynamicDetailActivity.start(this.adapter.activity, ((Chat)this.adapter.chats.get(this.position)).getContentDynamicExtraEntity().getDynamicId(), this.position);
    }

    final ChatListAdapter adapter;
    private final int position;
}
