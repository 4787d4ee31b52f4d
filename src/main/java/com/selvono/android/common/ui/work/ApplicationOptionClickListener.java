/*
 * Handles the application form's option rows by view id. One row opens the approver picker with
 * mode 2. The other opens a circle-member picker for who gets reminded. Any click, even on an
 * unmatched view, marks the form as edited.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class ApplicationOptionClickListener implements View.OnClickListener {

    ApplicationOptionClickListener(CreateApplicationBase activity) {
        this.base = activity;
    }

    final CreateApplicationBase base;



	@Override
	public void onClick(View v) {
		 base.edited = true;
	        switch (v.getId()) {

	            case R.id.add_approver_rl:
	                UIHelper.hideKeyboard(base.keyboardLayout);
	                SelectApproverListActivity.start(base.activity,
	                		base.userId,
	                		base.approvers, 2);
	                break;

	            case R.id.re_remind:
	                // base.text, the comma-terminated ids built by ApproverMemberCallback, is
	                // passed in. The members picked come back to memberSelectListener through the
	                // delegate.
	                SelectCircleMemberActivity.startWithGroup(base.activity, true, false, null, base.text,  "提醒谁看",
	                		new CircleMemberSelectDelegate(base.memberSelectListener));
	                break;

	            default:
	                break;
	        }
	}

	
}
