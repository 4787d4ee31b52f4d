/*
 * Loads the approver list into SelectApproverListActivity and stores the reply as approvers. Each
 * approver whose user id matches one in selectedApprovers gets status -1, and the one matching
 * userId gets status 1, before the list goes to the adapter. Failure dismisses the dialog, ends
 * the refresh and toasts the error.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.model.entity.wrapper.ApproverWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

class ApproverListCallback implements Callback<ApproverWrapper> {

	final SelectApproverListActivity approverActivity;
	
	ApproverListCallback(SelectApproverListActivity approverActivity)
	{
		this.approverActivity = approverActivity;
	}
	@Override
	public void onSuccess(ApproverWrapper t) {
		approverActivity.loadingDialog.dismiss();
		// A null reply returns before onRefreshComplete, so on that path the pull-to-refresh
		// spinner is left running.
		if (t == null || t.getResponse() == null)
			return;

		approverActivity.listView.onRefreshComplete();
		approverActivity.approvers = t.getResponse();

		if (approverActivity.approvers.size() > 0) {
			for (int i = 0; i < approverActivity.selectedApprovers.size(); i++) {
				Approver selected = approverActivity.selectedApprovers.get(i);
				// Non-matching rows are reset to 0 only if not already -1, so a match made for an
				// earlier selected approver survives later passes. With no selected approvers,
				// statuses stay as received.
				for (int j = 0; j < approverActivity.approvers.size(); j++) {
					if (selected.getUserId().equals(
							approverActivity.approvers.get(j).getUserId())) {
						approverActivity.approvers.get(j).setStatus(-1);
					} else if (approverActivity.approvers.get(j).getStatus() != -1)
						approverActivity.approvers.get(j).setStatus(0);
				}
			}
			if (!StringUtil.isEmpty(approverActivity.userId)) {
				for (int i = 0; i < approverActivity.approvers.size(); i++) {

					// This runs after the -1 marking and ignores the current status, so if userId
					// is also a selected approver, that row ends at 1.
					if (approverActivity.userId.equals(approverActivity.approvers
							.get(i).getUserId())) {
						approverActivity.approvers.get(i).setStatus(1);
					}
				}

			}
		}

		approverActivity.adapter.setItems(approverActivity.approvers);

	}

	@Override
	public void onFailure(String error) {
		approverActivity.loadingDialog.dismiss();
		approverActivity.listView.onRefreshComplete();
		ToastUtils.showMessage(approverActivity.context, ErrorMessageUtils.getMessage(error));
	}

}
