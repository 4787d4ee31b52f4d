/*
 * Applies the server's answer to a rejection sent by RejectClickListener through the group API. On
 * success it hides the row's buttons, shows the rejected text and stores state 2 on the member,
 * which GroupMemberAdapter reads when it redraws. On failure it toasts the error using the adapter
 * context reached through the listener.
 */
package com.selvono.android.common.ui.group.member;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class RejectCallback implements Callback<EntityWrapper> {
    private final GroupMemberAdapter.MemberViewHolder holder;
    private final CircleMember member;
    final RejectClickListener listener;

    RejectCallback( RejectClickListener listener, GroupMemberAdapter.MemberViewHolder holder, CircleMember member) {
        this.holder = holder;
        this.member = member;
        this.listener = listener;
    }

    /**
     * Without setState(2), a redraw of this row would show the pending buttons again.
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
