/*
 * Handles taps in the approver list. Position 1 opens a circle-member picker, prefilled with the
 * already selected approvers and the current userId. Each later row toggles one approver as the
 * single choice, and rows start at position 2, so the approver index is position minus 2.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;

class ApproverItemClickListener3 implements
		android.widget.AdapterView.OnItemClickListener {

	final SelectApproverListActivity approverActivity;

	ApproverItemClickListener3(SelectApproverListActivity approverActivity) {
		this.approverActivity = approverActivity;
		// One buffer is reused across clicks and emptied with setLength(0) before each rebuild.
		selectedIds = new StringBuffer();
	}

	private StringBuffer selectedIds;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row guard: with 3 approvers, position 4 maps to index 2 and passes, while position 5
		// maps to index 3 and is ignored.
		if (approverActivity.approvers != null
				&& approverActivity.approvers.size() > position - 2) {
			if (position == 1) // 选择新的审批人
			{
				selectedIds.setLength(0);
				if (approverActivity.selectedApprovers.size() > 0) {
					for (int i = 0; i < approverActivity.selectedApprovers
							.size(); i++) {
						selectedIds.append(approverActivity.selectedApprovers
								.get(i).getUserId() + ",");
					}
				}

				String userIds = selectedIds.toString();
				if (!StringUtil.isEmpty(userIds)) {
					// Drops the trailing comma, so ids 7 and 9 go from "7,9," to "7,9".
					userIds = userIds.substring(0, userIds.length() - 1);
				}
				if (!StringUtil.isEmpty(approverActivity.userId)) {
					// The current userId follows a semicolon, giving "7,9;12", or ";12" when
					// nothing is selected.
					userIds = userIds + ";" + approverActivity.userId;
				}

				if (StringUtil.isEmpty(userIds)) {
					userIds = "";
				}

				SelectCircleMemberActivity.startWithGroup(approverActivity.activity, false, true, null,
						userIds, "选择审批人",
						new CircleMemberSelectDelegate(
								approverActivity.refreshListener));
			}
			else {
				int status = approverActivity.approvers.get(position - 2)
						.getStatus();
				// 已选审批人不能取消
				if (status != -1) {
					approverActivity.approvers.get(position - 2).setStatus(
							status == 0 ? 1 : 0);

					// 取消其它（选择单一）
					for (int i = 0; i < approverActivity.approvers.size(); i++) {
						if (approverActivity.approvers.get(i).getStatus() != -1)
							if (i != position - 2) {
								approverActivity.approvers.get(i).setStatus(0);
							}
					}
					approverActivity.adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
