/*
 * Handles the member list returned for the picker: it replaces userList's contents and has the
 * data provider sort them, with the result going to activity.memberListCallback.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class CircleMemberListCallback implements
            Callback<List<CircleMember>> {
        final SelectCircleMemberActivity activity;

        CircleMemberListCallback(SelectCircleMemberActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(List<CircleMember> data) {
            // The list is cleared and refilled in place, so anything holding the same userList
            // object sees the new members.
            activity.userList.clear();
            activity.userList.addAll(data);

            activity.dataProvider.sortMembers(activity, activity.userList,
                    activity.memberListCallback);
        }

        /**
         * A failure leaves userList unchanged, and no message is shown.
         */
        @Override
        public void onFailure(String error) {
        }
    }
