/*
 * Removes a recipient group after the user confirms, then refreshes the group adapter.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.model.entity.MyGroupEntity;

class GroupRemoveDialogListener implements DialogInterface.OnClickListener {

	GroupRemoveDialogListener(GroupItemLongClickListener listener, MyGroupEntity group, int arg3) {
		this.listener = listener;
		this.group = group;
		this.position = arg3;
	}

	final GroupItemLongClickListener listener;
	private final MyGroupEntity group;
	private final int position;


	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		 arg0.dismiss();
         // Removing the group named 全体 clears the whole list and leaves allGroup as its only
         // entry. Any other group is removed by the index captured when the dialog opened.
         if ("全体".equals(group.getCircleName())) {
        	 listener.activity.groupList.clear();
        	 listener.activity.groupList.add(listener.activity.allGroup);
         } else {
        	 listener.activity.groupList.remove(position);
         }
         
         listener.activity.groupAdapter.refresh();
	}

	
}
