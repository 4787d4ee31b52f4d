/*
 * Handles the reply to a join request for one circle row, whose holder comes from
 * CircleJoinClickListener. On failure the message is only toasted, through the adapter's context.
 */
package com.selvono.android.colleagues.ui.adapter;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * 点击加入圈子回调
 *
 */
class CircleJoinCallback implements Callback<EntityWrapper> {
    final CircleJoinClickListener listener;
    private final CircleListAdapter.CircleViewHolder holder;

    CircleJoinCallback(CircleJoinClickListener circleJoinClickListener, CircleListAdapter.CircleViewHolder circleViewHolder) {
        this.listener = circleJoinClickListener;
        this.holder = circleViewHolder;
    }

    @Override
    public void onSuccess(EntityWrapper data) {
        // Success shows the applied label, not the joined label that getView uses for circles
        // whose attention flag is set.
        this.holder.joinButton.setVisibility(View.GONE);
        this.holder.joinedText.setVisibility(View.GONE);
        this.holder.appliedText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(this.listener.adapter.context, msg);
    }
}
