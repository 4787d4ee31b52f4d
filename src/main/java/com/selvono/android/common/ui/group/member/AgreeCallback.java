/*
 * Applies the server's answer to an approval sent by AgreeClickListener through the group API. On
 * success it updates the row's views in place and stores state 1 on the member, which
 * GroupMemberAdapter reads when it draws the row again. On failure it shows the error as a toast,
 * using the adapter context reached through the listener.
 */
package com.selvono.android.common.ui.group.member;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AgreeCallback implements Callback<EntityWrapper> {
    private final GroupMemberAdapter.MemberViewHolder holder;
    private final CircleMember member;
    final AgreeClickListener listener;

    AgreeCallback( AgreeClickListener listener, GroupMemberAdapter.MemberViewHolder holder, CircleMember member) {
        this.holder = holder;
        this.member = member;
        this.listener = listener;
    }

    /**
     * The agree/reject buttons are hidden and the "agreed" status text is shown. Without
     * setState(1), a redrawn row would offer the buttons again.
     */
    @Override
    public void onSuccess(EntityWrapper entity) {
        holder.statusView.setText("已同意");
        holder.passLayout.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.VISIBLE);
        member.setState(1);
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showToast(listener.adapter.context, error);
    }
}
