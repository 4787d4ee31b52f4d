/*
 * Reports the result of an SMS invitation from AddMemberByPhone. Success opens an OK dialog with
 * the confirmation text, wired to activity.clickListener so that the activity handles the button.
 * Failure shows a toast. No progress dialog is touched here.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class InviteSmsCallback implements Callback<EntityWrapper> {
	final AddMemberByPhone activity;
	
	InviteSmsCallback(AddMemberByPhone activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(EntityWrapper entity) {
		
		UIHelper.showOkDialog(activity.context, "", "\u6210\u529f\u53d1\u9001\u9080\u8bf7", activity.clickListener);
	}

	@Override
	public void onFailure(String object) {
		ToastUtils.showError(activity.context, object);
	}
}
