/*
 * Click handler for a row's accept button in the system-message list. It first stores the row's
 * position and view holder on the shared SystemMsgActivity, because the join callbacks in this
 * package read activity.count and activity.viewHolder when the reply arrives. It then sends an
 * accept (value 1) through the group API or the circle API, depending on the activity's
 * promptType.
 */
package com.selvono.android.common.ui.message;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ContentCircleGroupExtraEntity;

class AcceptClickListener implements View.OnClickListener {
    AcceptClickListener(SystemMsgActivity.SystemMsgAdapter owner, int position, SystemMsgActivity.SystemMsgViewHolder holder, ContentCircleGroupExtraEntity entity) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        SystemMsgActivity activity = this.owner.activity;
        // count and viewHolder are shared by every row. A later click overwrites them before an
        // earlier reply lands.
        activity.count = this.position;
        activity.viewHolder = this.holder;
        // promptType 0 answers a circle-group request by group id, and 1 answers a circle request
        // by circle id. Any other value sends nothing.
        if(this.owner.activity.promptType == 0) {
            AppModel.getInstance().getMyGroupApi().handleJoinRequest(this.owner.activity, this.owner.activity.groupCallback, Integer.valueOf(this.entity.getCircleGroupId()).intValue(), this.entity.getUserId(), 1);
        } else if(this.owner.activity.promptType == 1) {
            // The flag 1 comes before the user id here, but after it in handleJoinRequest.
            AppModel.getInstance().getCircleApi().replyCircleJoinRequest(this.owner.activity, this.owner.activity.groupCallback, Integer.valueOf(this.entity.getCircleId()).intValue(), 1, this.entity.getUserId());
        }

    }

    final SystemMsgActivity.SystemMsgAdapter owner;
    private final SystemMsgActivity.SystemMsgViewHolder holder;
    private final ContentCircleGroupExtraEntity entity;
    private final int position;
}
