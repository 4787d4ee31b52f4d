/*
 * Reacts to the more toggle of a dynamic row. Checking it stores content state 2 on the
 * DynamicDetail and lets the text grow to 25 lines; unchecking stores state 4 and caps the text at
 * 6 lines.
 */
package com.selvono.android.common.ui.circle.comment;

import android.widget.CompoundButton;

import com.selvono.android.common.model.entity.DynamicDetail;

class DynamicCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final DynamicDetail detail;
    private final DynamicListAdapter.DynamicViewHolder holder;
    final DynamicListAdapter adapter;

    DynamicCheckedListener(DynamicListAdapter adapter, DynamicDetail detail, DynamicListAdapter.DynamicViewHolder holder) {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            detail.setContentState(2);
            holder.content.setMaxLines(25);
        } else {
            detail.setContentState(4);
            holder.content.setMaxLines(6);
        }

    }
}
