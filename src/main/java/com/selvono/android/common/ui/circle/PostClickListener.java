/*
 * Collects the post screen's state and sends it as a publish request through currentUser, with
 * PostCallback handling the reply. The activity is finished as soon as the request is sent,
 * without waiting for it. visibleRange decides which group ids go with the post: 2 uses the
 * selected visible groups, 3 the selected excluded groups, and 0 or 1 none.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.VisibleCircleGroup;

import java.util.ArrayList;
import java.util.List;

class PostClickListener implements View.OnClickListener {
    final DynamicPostActivity activity;

    PostClickListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuffer groupIds = new StringBuffer();
        List<VisibleCircleGroup> tempVisible = new ArrayList<VisibleCircleGroup>();

        // Example for range 2 with groups 11 and 14 selected: groupIds becomes "11,14," and
        // tempVisible holds two new groups with only circle id and name set.
        if (activity.visibleRange == 2) {
            for (int i = 0; i < activity.visibleGroups.size(); i++) {
                if (activity.visibleGroups.get(i).isItemSelect()) {
                    VisibleCircleGroup group = new VisibleCircleGroup();
                    group.setCircleId(activity.visibleGroups.get(i).getCircleId());
                    group.setCircleName(activity.visibleGroups.get(i).getCircleName());
                    tempVisible.add(group);
                    groupIds.append(activity.visibleGroups.get(i).getCircleId() + ",");
                }
            }
        } else if (activity.visibleRange == 3) {
            for (int i = 0; i < activity.excludedGroups.size(); i++) {
                if (activity.excludedGroups.get(i).isItemSelect()) {
                    groupIds.append(activity.excludedGroups.get(i).getCircleId() + ",");
                }
            }
        }

        // For ranges 0 and 1, locationText is cleared. For any other value it is replaced by
        // groupIds, which is "" for ranges other than 2 and 3. This overwrites what
        // VisibleGroupCallback stored.
        if ((activity.visibleRange) == 0 || (activity.visibleRange) == 1) {
            activity.locationText = "";
        } else {
            activity.locationText = groupIds.toString();
        }

        String featureName = "";
        String city = "";
        double latitude = 0;
        double longitude = 0;

        // Without a chosen address, the post carries an empty place name, coordinates 0 and 0, and
        // an empty city. A null city from a chosen address is also turned into "".
        if (activity.chosenAddress != null) {
            featureName = activity.chosenAddress.getFeatureName();
            latitude = activity.chosenAddress.getLatitude();
            longitude = activity.chosenAddress.getLongitude();
            city = activity.chosenAddress.getCity();
        }

        if (city == null) {
            city = "";
        }

        // drop the trailing "add image" entry before posting
        activity.images.remove(activity.images.size() - 1);
        
        activity.currentUser.postDynamic(activity, new PostCallback(PostClickListener.this), 0, 0,
                activity.titleEdit.getText().toString(), activity.contentEdit.getText().toString(),
                activity.images, activity.circleId, latitude, longitude, 0, city,
                featureName, activity.visibleRange, activity.locationText, activity.remindText,
                activity.topicText, tempVisible, activity.circleMembers, activity.mentionAllState,
                activity.publicState);
        // PostCallback reaches the activity's fields through this listener, so it can still read
        // circleMembers and circleId after the screen finishes.
        activity.finish();
    }
}
