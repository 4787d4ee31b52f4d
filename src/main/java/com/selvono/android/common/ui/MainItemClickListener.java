/*
 * Handles picks from MainActivity's popup menu. It closes the popup and refreshes the activity's
 * cached login info, then opens the screen for the chosen row by its index.
 */
package com.selvono.android.common.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.communicate.CaptureActivity;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.ui.group.AddMemberSelectActivity;
import com.selvono.android.common.ui.group.GroupAddActivity;

class  MainItemClickListener implements AdapterView.OnItemClickListener {
		final MainActivity mainActivity;
		
		MainItemClickListener(MainActivity mainActivity){
			this.mainActivity = mainActivity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, final int index, long id) {
			mainActivity.popupMenu.dismiss();
			// The login is re-read on every pick, before the switch, so it is refreshed whichever
			// row is chosen.
			mainActivity.loginInfo = AppModel.getInstance().getUserApi().getLogin();
			// Rows map as follows: 0 adds a group, 1 starts a group chat by choosing circle
			// members, 2 scans, and 3 adds a friend in the current circle. Any other index only
			// closes the popup and refreshes the login info.
			switch (index) {
			case 0:
				Intent intent = new Intent(mainActivity, GroupAddActivity.class);
				mainActivity.startActivity(intent);
				break;
			case 1:
				// The delegate wraps the activity's colleague listener, which receives the chosen
				// members.
				SelectCircleMemberActivity.startWithGroup(mainActivity, false, false, null,null,"发起群聊",  new CircleMemberSelectDelegate(mainActivity.colleagueListener));
				break;
			case 3:
				// 添加好友
				Intent intent4 = new Intent(mainActivity.context, AddMemberSelectActivity.class);
				// Type 1 plus the current circle's name and id go to the picker as extras.
				intent4.putExtra("type", 1);
				intent4.putExtra("circleName", AppModel.getInstance().getCircleApi().getCurrentCircleName());
				intent4.putExtra("circleId",  AppModel.getInstance().getCircleApi().getCurrentCircleId());
				mainActivity.startActivity(intent4);
				break;
			case 2:
				// 扫一扫
				Intent intent2 = new Intent(mainActivity, CaptureActivity.class);
				mainActivity.startActivity(intent2);
				break;
			
			}
		}
	}
