/*
 * Confirms the approver picker. It clears pendingApprovers, marks approvalRequired and keeps the
 * approver whose status is 1, then returns a RESULT_OK intent carrying that approver as "data"
 * and, for type 1, the userId. When approvers is null, the activity finishes without setting a
 * result.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.entity.Approver;

class ApproverConfirmClickListener implements View.OnClickListener {

	final SelectApproverListActivity approverActivity;
	
	ApproverConfirmClickListener(SelectApproverListActivity approverActivity)
	{
		this.approverActivity = approverActivity;
	}
	@Override
	public void onClick(View v) {
		approverActivity.pendingApprovers.clear();

		if (approverActivity.approvers != null) {
			for (int i = 0; i < approverActivity.approvers.size(); i++) {
				Approver approver = approverActivity.approvers.get(i);

				// If several entries have status 1, the last one in list order is kept.
				// approvalRequired is only ever set to true here, never reset.
				if (approver.getStatus() == 1) {
					approverActivity.approvalRequired = true;
					approverActivity.approver = approver;
				}
			}

			Intent intent = new Intent();

			if (approverActivity.approvalRequired)
				intent.putExtra("data", approverActivity.approver);

			if (approverActivity.type == 1) {
				intent.putExtra("userId", approverActivity.userId);
			}
			approverActivity.setResult(Activity.RESULT_OK, intent);
		}
		approverActivity.finish();
	}

}
