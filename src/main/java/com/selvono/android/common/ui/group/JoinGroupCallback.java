/*
 * Updates GroupInfoActivity after a join request succeeds: the join view is hidden and the first
 * right header icon shown, then the rest of the layout depends on whether the group is secret and
 * on its invite type.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class JoinGroupCallback implements Callback<EntityWrapper> {
    final GroupInfoActivity activity;

    JoinGroupCallback(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onSuccess(EntityWrapper p) {
        activity.joinView.setVisibility(View.GONE);
        // For a secret group only the waiting text is shown; isJoin stays unchanged and no refresh
        // event is posted.
        if (activity.groupEntity.isIsSecret()) {
            activity.helper.setRightIcon1Visibility(View.VISIBLE);
            activity.findViewById(R.id.tv_wait).setVisibility(View.VISIBLE);
        } else {
            activity.helper.setRightIcon1Visibility(View.VISIBLE);
            // A group that is not secret counts as joined at once: isJoin is set to 1, the member
            // section is shown and a circle-group refresh is posted.
            activity.groupEntity.setIsJoin(1);
            activity.findViewById(R.id.layout_member).setVisibility(View.VISIBLE);
            EventPoster.getInstance().postRefreshCircleGroup();
            // With invite type 0 the add-member row is shown; any other type hides the add-member
            // row, the QR code row and both dividers.
            if (activity.groupEntity.getInviteType() == 0) {
                activity.addMemberLayout.setVisibility(View.VISIBLE);
            } else {
                activity.addMemberLayout.setVisibility(View.GONE);
                activity.qrCodeLayout.setVisibility(View.GONE);
                activity.divider1.setVisibility(View.GONE);
                activity.divider2.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onFailure(String error) {
        ToastUtils.showError(activity, error);
    }
}
