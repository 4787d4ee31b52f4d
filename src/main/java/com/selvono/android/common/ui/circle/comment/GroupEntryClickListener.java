/*
 * Opens CircleDynamicListActivity for a visible circle group when its entry is tapped, passing the
 * group's id, its name and an IsGroup flag of true as intent extras.
 */
package com.selvono.android.common.ui.circle.comment;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.entity.VisibleCircleGroup;
import com.selvono.android.common.ui.circle.CircleDynamicListActivity;

class GroupEntryClickListener implements View.OnClickListener {
    private final VisibleCircleGroup group;
    final DynamicListAdapter adapter;

    GroupEntryClickListener(DynamicListAdapter adapter, VisibleCircleGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, CircleDynamicListActivity.class);
        // The extra keys are plain strings, so the receiving activity must read them with exactly
        // the same spelling.
        intent.putExtra("CircleId", group.getCircleId());
        intent.putExtra("CircleName", group.getCircleName());
        intent.putExtra("IsGroup", true);
        adapter.activity.startActivity(intent);
    }
}
