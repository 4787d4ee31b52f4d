/*
 * Applies the server's answer to an approval sent by AgreeClickListener through the circle API. It
 * does the same work as AgreeCallback: on success it switches the row to its agreed status and
 * stores state 1 on the member; on failure it toasts the error through the listener's adapter
 * context.
 */
package com.selvono.android.common.ui.group.member;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AgreeFallbackCallback implements Callback<EntityWrapper> {
    private final GroupMemberAdapter.MemberViewHolder holder;
    private final CircleMember member;
    final AgreeClickListener listener;

    AgreeFallbackCallback( AgreeClickListener listener, GroupMemberAdapter.MemberViewHolder holder, CircleMember member) {
        this.holder = holder;
        this.member = member;
        this.listener = listener;
    }

    /**
     * Stores state 1 so that GroupMemberAdapter, which redraws each row from member state, keeps
     * showing the agreed label.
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
