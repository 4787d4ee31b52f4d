/*
 * Turns a finished member selection into a create-group request. The chosen members' user ids are
 * joined into one string, the loading dialog is shown, and the request is sent with the activity's
 * group callback.
 */
package com.selvono.android.common.ui;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.communicate.MemberIdsUtil;

import java.util.List;

class CircleMemberListener implements CircleMemberSelectDelegate.SelectionListener {

		final MainActivity mainActivity;
		
		CircleMemberListener(MainActivity mainActivity){
			 this.mainActivity = mainActivity;
		}
		
		@Override
		public void onMembersChosen(List<CircleMember> members) {
			String data = MemberIdsUtil.joinUserIds(members);
			// ChatGroupCreateCallback dismisses it on either outcome.
			mainActivity.loadingDialog.show();
			// The activity is passed as the request's context together with the callback that
			// closes the dialog.
			AppModel.getInstance().getChatGroupApi().createChatGroup(mainActivity, mainActivity.groupInfoCallback, data);
		}
	}
