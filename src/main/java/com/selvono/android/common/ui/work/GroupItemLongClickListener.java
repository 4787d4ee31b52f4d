/*
 * Handles taps on the announcement's recipient group list. The last entry opens the recipient
 * picker, any other entry asks to remove that group, and an empty list ignores the tap.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.ui.widget.customListview.OnItemClickListener;
import com.selvono.android.common.ui.work.announcement.SelectRecipientActivity;
import com.selvono.android.common.utils.UIHelper;

import java.util.ArrayList;

class GroupItemLongClickListener implements OnItemClickListener {

    GroupItemLongClickListener(CreateAnnouncementActivity activity) {
		this.activity = activity;
	}

	final CreateAnnouncementActivity activity;



	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if (activity.groupList.size() > 0) {
            // For the last entry, it is removed from groupList first, and the remaining entries
            // are copied into a fresh visibleGroups for SelectRecipientActivity. With three
            // groups, tapping position 2 passes the first two.
            if ((activity.groupList.size() - 1) == arg2) {
            	activity.visibleGroups = new ArrayList<MyGroupEntity>();
            	activity.groupList.remove(arg2);
            	activity.visibleGroups.addAll(activity.groupList);
                SelectRecipientActivity.start(activity, activity.currentUserId, activity.visibleGroups);
            } else {
                // groupList elements are cast to MyGroupEntity, and the index is kept for
                // GroupRemoveDialogListener.
                final MyGroupEntity group3 = (MyGroupEntity) activity.groupList.get(arg2);
                UIHelper.showOptionDialog(activity.context, "", "确定移除\"" + group3.getCircleName() + "\"?", "确定",  new GroupRemoveDialogListener(this, group3, arg2));
            }
        }
	}

}
