/*
 * Takes the circle members chosen for a report, shows them in the remind grid, and rebuilds
 * activity.remindIds as a comma-separated list of their user ids.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate.SelectionListener;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.circle.comment.CircleMemberAdapter;

import java.util.List;

/**
 * 移动办公-新建报告-选择圈子成员回调
 */
class CircleMemberLoadCallback implements SelectionListener {

    final CreateReportActivity activity;

    CircleMemberLoadCallback(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersChosen(List<CircleMember> newMembers) {
        activity.members = newMembers;
        activity.memberAdapter = new CircleMemberAdapter(activity.context,
                activity.members);
        activity.remindGrid.setAdapter(activity.memberAdapter);
        // Reset before the loop so ids from an earlier selection never carry over into this one.
        activity.remindIds = "";
        for (int i = 0; i < activity.members.size(); i++) {
            activity.remindIds += activity.members.get(i).getUserId()
                    + ",";
        }
        // Strips the one trailing comma: ids 5 and 9 build "5,9," and end as "5,9". An empty
        // selection leaves "" because indexOf finds no comma.
        if (activity.remindIds.indexOf(",") != -1 && ","
                .equals(activity.remindIds.substring(activity.remindIds
                        .length() - 1))) {
            activity.remindIds = activity.remindIds.substring(0,
                    activity.remindIds.length() - 1);
        }
    }
}
