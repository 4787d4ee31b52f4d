/*
 * Submit handler for the leave form. It reads and trims the inputs, checks them in a fixed order
 * and toasts the first one missing. When every check passes, it shows a loading dialog, builds the
 * id strings and a one-element ApplyDetail list serialised with Gson, and calls
 * FlowApi.submitApply, with activity.entityCallback receiving the reply.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;
import android.view.View;

import com.google.myjson.Gson;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

/**
 * Checks the leave form (type, duration, begin, end, instruction, at least one approver; the first
 * gap is reported) and submits it as a leave application (type 1) with one detail row, the
 * approvers, the photos and the members to remind.
 */
class HolidaySubmitClickListener implements View.OnClickListener {
	final HolidayActivity activity;

	HolidaySubmitClickListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// durationText is kept on the activity because it is sent twice: as the detail's total and
		// as its own argument.
		activity.durationText = activity.durationInput.getText().toString().trim();
		String begin = activity.beginView.getText().toString();
		String end = activity.endTimeView.getText().toString();
		String instruction = activity.instructionInput.getText().toString().trim();
		if (TextUtils.isEmpty(activity.typeView.getText())) {
			ToastUtils.showRes(activity.context, R.string.undefinition_type);
		} else if (TextUtils.isEmpty(activity.durationText)) {
			ToastUtils.showRes(activity.context, R.string.undefinition_time);
		} else if (TextUtils.isEmpty(begin)) {
			ToastUtils.showRes(activity.context, R.string.undefinition_startime);
		} else if (TextUtils.isEmpty(end)) {
			ToastUtils.showRes(activity.context, R.string.undefinition_endtime);
		} else if (TextUtils.isEmpty(instruction)) {
			ToastUtils.showRes(activity.context, R.string.undefinition_explain);
		} else if (activity.approvers.size() == 0) {
			ToastUtils.showRes(activity.context, R.string.choose_leave_approver);
		} else {
			// The dialog is stored on the activity so that the reply callback can dismiss it.
			activity.loadingDialog = LoadingDialogHelper.showLoading(activity, "申请提交中...");
			activity.loadingDialog.show();
			StringBuilder ids = new StringBuilder();
			for (int i = 0; i < activity.approvers.size(); i++) {
				ids.append(activity.approvers.get(i).getUserId()).append(",");
			}
			// Both id lists are comma-terminated; the last comma is cut.
			String approverIds = ids.substring(0, ids.length() - 1);
			// An empty selection gives an empty remindText rather than cutting a character from
			// nothing.
			activity.remindText = TextUtils.isEmpty(activity.selectedRemindIds) ? ""
					: activity.selectedRemindIds.substring(0, activity.selectedRemindIds.length() - 1);

			ApplyDetail detail = new ApplyDetail();
			// The cast relies on HolidayApplyTypeSelectListener, which stores an Integer tag
			// whenever it sets the text checked above.
			detail.setTypeId((Integer) activity.typeView.getTag());
			detail.setContent1(activity.typeName);
			detail.setTotalSum(activity.durationText);
			// The shown text ends at minutes, so ":00" adds seconds before parsing: "09:30"
			// becomes "09:30:00".
			detail.setStartTime(DateUtils.parseTimestamp(begin + ":00"));
			detail.setEndTime(DateUtils.parseTimestamp(end + ":00"));
			ArrayList<ApplyDetail> details = new ArrayList<ApplyDetail>();
			details.add(detail);

			AppModel.getInstance().getFlowApi().submitApply(activity, activity.entityCallback, activity.userId, 1,
					instruction, activity.durationText, new Gson().toJson(details), approverIds, activity.images,
					activity.remindText);
		}
	}
}
