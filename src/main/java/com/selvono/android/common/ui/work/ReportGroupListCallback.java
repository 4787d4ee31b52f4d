/*
 * Receives the visibility-range choices for a new report and stores the visible and invisible
 * group lists on CreateReportActivity. When a selection is merged it also sets rangePosition, the
 * prompt text, the detach label and promptIds.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.callback.GroupListListener;
import com.selvono.android.common.model.entity.MyGroupEntity;

import java.util.List;

/**
 * 移动办公-新建报告-选择可见范围回调
 */
class ReportGroupListCallback implements GroupListListener {

    final CreateReportActivity activity;

    ReportGroupListCallback(CreateReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupsUpdated(List<MyGroupEntity> allGroups) {
        // onGroupsUpdated fills only visibleGroups and onGroupsLoaded fills only invisibleGroups;
        // neither changes the labels.
        activity.visibleGroups = allGroups;
    }

    @Override
    public void onGroupsLoaded(List<MyGroupEntity> allGroups) {
        activity.invisibleGroups = allGroups;
    }

    @Override
    public void onGroupsMerged(List<MyGroupEntity> visibleGroups,
            List<MyGroupEntity> invisibleGroups, int visiblePos, String text,
            String ids) {
        activity.invisibleGroups = invisibleGroups;
        activity.visibleGroups = visibleGroups;
        // The chosen position is kept for sending; NextTypeClickListener submits it plus one.
        activity.rangePosition = visiblePos;
        activity.locationPromptText.setText(text);
        // Only position 3 shows locationDetachText. Any other position hides it, so a later pick
        // resets the label.
        if (activity.rangePosition == 3) {
            activity.locationDetachText.setVisibility(View.VISIBLE);
        } else {
            activity.locationDetachText.setVisibility(View.GONE);
        }
        // The ids string is stored as given, without any parsing.
        activity.promptIds = ids;
    }
}
