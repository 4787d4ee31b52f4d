/*
 * A click opens the group info screen for the controller's circle id, passing its myGroup value
 * along; nothing else happens.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.ui.group.GroupInfoActivity;

class GroupInfoClickListener implements View.OnClickListener {
    final CircleDynamicController groupDetail;

    GroupInfoClickListener(CircleDynamicController groupDetail) {
        this.groupDetail = groupDetail;
    }

    @Override
    public void onClick(View view) {
        GroupInfoActivity.start(groupDetail.activity, groupDetail.circleId, groupDetail.myGroup);
    }
}
