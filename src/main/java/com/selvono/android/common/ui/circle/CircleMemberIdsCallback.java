/*
 * Builds activity.circleTitle from a loaded member list and rebuilds it from empty on each
 * success. Failures are ignored and leave the previous value in place.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;

import java.util.List;

class CircleMemberIdsCallback implements Callback<CircleMemberListWrapper> {
    final CircleInfoActivity activity;

    CircleMemberIdsCallback(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleMemberListWrapper result) {

        List<CircleMember> members = result.getResponse();
        activity.circleTitle = "";
        // Comma-separated ids of every member except the current user
        for (CircleMember m : members) {
            int id = m.getUserId();
            // currentUserId is parsed as an integer on each pass. For example, members 5, 7 and 9
            // with current user "7" give "5,9,", trailing comma included.
            if (id != Integer.valueOf(activity.currentUserId)) {
                activity.circleTitle += id + ",";
            }
        }
    }

    @Override
    public void onFailure(String err) {
    }
}
