/*
 * Routes taps on GroupInfoActivity's menu list either to quitting the group or to choosing a new
 * admin.
 */
package com.selvono.android.common.ui.group;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.tongshiquan.R;

class GroupMenuItemClickListener implements AdapterView.OnItemClickListener {
    final GroupInfoActivity activity;

    GroupMenuItemClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The action is picked from the tapped row's view id, not its position, so row order does
        // not matter; rows with other ids do nothing.
        switch (view.getId()) {
            case R.id.menu_item_take_quit:
                activity.confirmQuit();
                break;
            case R.id.menu_item_transfer_admin:
                activity.openMemberList();
                break;
        }
    }

}
