/*
 * Opens CircleDynamicListActivity for the tapped row of the presenter's displayed group list,
 * passing the circle id and name as extras.
 */
package com.selvono.android.common.ui.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.MyGroupEntity;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final GroupSearchPresenter owner;
     
    GroupItemClickListener(GroupSearchPresenter o) { owner = o; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List position i maps to displayedGroups index i-1. The check returns on an empty list or
        // when i-1 is past the end: with 3 groups, a tap on position 4 gives index 3 and is
        // ignored.
        if (owner.displayedGroups.size() == 0 || owner.displayedGroups.size() == i - 1 || owner.displayedGroups.size() <= i - 1) return;

        MyGroupEntity mg = owner.displayedGroups.get(i - 1);
        Intent intent = new Intent(owner.activity, CircleDynamicListActivity.class);
        intent.putExtra("CircleId", mg.getCircleId());
        intent.putExtra("CircleName", mg.getCircleName());
        // Row 1 is the "全部公开" circle itself, every other row a group.
        if (i != 1) intent.putExtra("IsGroup", true);
        owner.activity.startActivity(intent);
    }
}
