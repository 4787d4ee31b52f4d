/*
 * Click handler that requires an approval opinion before approvers can be chosen. It saves the
 * typed opinion on the activity as its remark, turns the detail's existing approve records into
 * Approver objects and opens the approver list screen with them. When the opinion is empty it
 * shows a toast instead.
 */
package com.selvono.android.common.ui.work;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.model.entity.ApplyApprove;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;

class ApproverSelectClickListener implements View.OnClickListener {

    private final TextView opinionView;
    final ApplyDetailActivity activity;

    ApproverSelectClickListener(ApplyDetailActivity activity, TextView opinionTV) {
        this.activity = activity;
        this.opinionView = opinionTV;
    }


    @Override
    public void onClick(View v) {
        // Stored even when empty, so the activity's remark matches the box after every click.
        activity.remark = opinionView.getText().toString();
        if (!TextUtils.isEmpty(activity.remark)) {
            ArrayList<Approver> approvers = new ArrayList<Approver>();
            // A null approve list gives n = 0, so the screen opens with an empty list.
            for (int i = 0, n = activity.applyDetail.getApplyApproves() == null ? 0 : activity.applyDetail.getApplyApproves()
                    .size(); i < n; i++) {
                ApplyApprove applyApprove = activity.applyDetail.getApplyApproves().get(i);
                Approver approver = new Approver();
                // Appending "" turns the numeric user id into a string, e.g. 42 becomes "42".
                approver.setUserId(applyApprove.getApproveUserId() + "");
                approver.setIcon(applyApprove.getIcon());
                approver.setNickName(applyApprove.getNickName());
                approver.setStatus(1);
                approvers.add(approver);
            }

            SelectApproverListActivity.start(activity.activity, activity.currentUserId, approvers, 2);
            return;
        }
        ToastUtils.showToast(activity.context, "请输入审批意见");
    }
}
