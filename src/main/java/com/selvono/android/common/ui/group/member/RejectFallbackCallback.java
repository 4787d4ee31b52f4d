/*
 * Applies the server's answer to a rejection sent by RejectClickListener through the circle API.
 * It works like RejectCallback: on success it shows the rejected status and stores state 2 on the
 * member; on failure it toasts the error through the listener's adapter context.
 */
package com.selvono.android.common.ui.group.member;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class RejectFallbackCallback implements Callback<EntityWrapper> {
    private final GroupMemberAdapter.MemberViewHolder holder;
    private final CircleMember member;
    final RejectClickListener listener;

    RejectFallbackCallback( RejectClickListener listener, GroupMemberAdapter.MemberViewHolder holder, CircleMember member) {
        this.holder = holder;
        this.member = member;
        this.listener = listener;
    }

    /**
     * State 2 is stored so that GroupMemberAdapter's redraw of this row keeps the rejected label
     * instead of the buttons.
     */
    @Override
    public void onSuccess(EntityWrapper entity) {
        holder.statusView.setText("已拒绝");
        holder.passLayout.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.VISIBLE);
        member.setState(2);
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showToast(listener.adapter.context, error);
    }
}
