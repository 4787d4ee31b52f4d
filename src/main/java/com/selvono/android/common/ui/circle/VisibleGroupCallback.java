/*
 * Receives group lists and the visibility choice for a post. onGroupsLoaded sets the visible
 * groups, onGroupsUpdated sets the excluded groups, and onGroupsMerged sets both along with the
 * range, the prompt and the group id string. PostClickListener reads these fields when posting.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.callback.GroupListListener;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

class VisibleGroupCallback implements GroupListListener {
    final DynamicPostActivity activity;

    VisibleGroupCallback(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupsLoaded(List<MyGroupEntity> groups) {
        activity.visibleGroups = groups;
    }

    @Override
    public void onGroupsUpdated(List<MyGroupEntity> groups) {
        activity.excludedGroups = groups;
    }

    @Override
    public void onGroupsMerged(List<MyGroupEntity> updatedGroups, List<MyGroupEntity> loadedGroups, int visibleRange, String prompt,
            String groupIds) {
        activity.visibleRange = visibleRange;
        activity.excludedGroups = loadedGroups;
        activity.visibleGroups = updatedGroups;
        activity.visiblePromptText.setText(prompt);
        
        // The detach text is shown only for range 3, the excluded-groups choice.
        if (visibleRange == 3) { 
            activity.visibleDetachText.setVisibility(View.VISIBLE);
        } else {
            activity.visibleDetachText.setVisibility(View.GONE);
        }
        
        // PostClickListener computes locationText again from the selected groups at post time, so
        // this value is replaced there.
        activity.locationText = groupIds;
        // Range 0 shows the public option with the normal icon. Any other range hides that option,
        // resets publicState to 0 and shows the selected icon, so posts outside range 0 leave this
        // callback with publicState 0.
        if (visibleRange == 0) {
            activity.publicView.setVisibility(View.VISIBLE);
            UIHelper.setImageFromRawResource(activity, activity.seeImage, R.drawable.icon_dynamic_post_see);
        } else {
            activity.publicView.setVisibility(View.GONE);
    
            activity.publicState = 0;
            UIHelper.setImageFromRawResource(activity, activity.seeImage, R.drawable.icon_dynamic_post_see_selected);
        }
    }
}
