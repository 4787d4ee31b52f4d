/*
 * Runs on the content view's next pre-draw pass, when the text's line count is known. Depending on
 * that count, it stores a content state on the DynamicDetail, sets the maximum lines and the
 * toggle's visibility, and for very long text makes the content view itself clickable through the
 * adapter. It unregisters itself after its first call.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.tongshiquan.R;

class DynamicPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final DynamicListAdapter.DynamicViewHolder holder;
    private final DynamicDetail detail;
    private final int position;
    final DynamicListAdapter adapter;
    private final CompoundButton.OnCheckedChangeListener listener;

    DynamicPreDrawListener(DynamicListAdapter adapter, DynamicListAdapter.DynamicViewHolder holder, DynamicDetail detail, int position, CompoundButton.OnCheckedChangeListener listener) {
        this.adapter = adapter;
        this.holder = holder;
        this.detail = detail;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public boolean onPreDraw() {

        // Choose how the content is shown once its line count is known
        final int lineCount = holder.content.getLineCount();
        // Examples: 4 lines gives state 1 with the toggle hidden; 10 lines gives state 4, 6
        // visible lines and the toggle shown; 30 lines gives state 8, one line and a tap target on
        // the content.
        if (lineCount <= 6) {
            detail.setContentState(1);
            holder.moreToggle.setVisibility(View.GONE);
            holder.content.setMaxLines(lineCount);
        } else if (lineCount > 25) {
            detail.setContentState(8);
            holder.content.setMaxLines(1);
            holder.content.setBackgroundResource(R.drawable.dynamic_content_long_selector);
            holder.content.setTag(position);
            holder.content.setOnClickListener(adapter);
            holder.moreToggle.setVisibility(View.GONE);
        } else {
            detail.setContentState(4);
            holder.content.setVisibility(View.VISIBLE);
            holder.moreToggle.setVisibility(View.VISIBLE);
            holder.content.setMaxLines(6);
            // The listener is detached before setChecked(false) so resetting the toggle does not
            // fire DynamicCheckedListener, and it is attached again afterwards.
            holder.moreToggle.setOnCheckedChangeListener(null);
            holder.moreToggle.setChecked(false);
            holder.moreToggle.setOnCheckedChangeListener(listener);
        }
        // Removing itself stops later redraws from repeating this work; returning true lets the
        // current frame draw.
        holder.content.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
