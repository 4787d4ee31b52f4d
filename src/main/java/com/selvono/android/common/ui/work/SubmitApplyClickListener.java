/*
 * Validates PurchaseActivity's form and submits it as an apply request through the flow API. Three
 * fields must be filled and at least one approver chosen, and each failed check shows its own tip
 * and stops. After that, the approver ids are joined, the remind list is trimmed and the field
 * values are packed into a one-element JSON list. A loading dialog is then shown and submitApply
 * is called with the activity's submitCallback.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.google.myjson.Gson;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

class SubmitApplyClickListener
    implements android.view.View.OnClickListener
{

    SubmitApplyClickListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
        atUserIds = "";
    }

    @Override
    public void onClick(View view)
    {
        String s = activity.estimatedAmountEdit.getText().toString();
        String s1 = activity.chibidaigouEdit.getText().toString();
        String s2 = activity.useEdit.getText().toString();
        String s3 = activity.totalAmountView.getText().toString();
        // The checks run in a fixed order, so only the first missing field is reported.
        if (StringUtil.isEmpty(s))
        {
            ToastUtils.showTip(activity.context, R.string.information_unfilled_estimatedamount);
            return;
        }
        if (StringUtil.isEmpty(s1))
        {
            ToastUtils.showTip(activity.context, R.string.information_unfilled_chibidaigou);
            return;
        }
        if (StringUtil.isEmpty(s2))
        {
            ToastUtils.showTip(activity.context, R.string.information_unfilled_use);
            return;
        }
        if (activity.approvers.size() > 0)
        {
            // The instruction text is trimmed, and an empty instruction is still sent.
            String s4 = activity.instructionEdit.getText().toString().trim();
            StringBuilder stringbuilder = new StringBuilder();
            // Each approver id gets a comma after it, so ids 5 and 9 give "5,9,". Because
            // approvers is non-empty here, there is always a trailing comma to cut.
            for (int i = 0; i < activity.approvers.size(); i++)
                stringbuilder.append((new StringBuilder(String.valueOf(((Approver)activity.approvers.get(i)).getUserId()))).append(",").toString());

            String s5 = stringbuilder.toString();
            // Drop the trailing comma
            String s6 = s5.substring(0, -1 + s5.length());
            // The dialog is stored on the activity, where ApproveCallback2 dismisses it once a
            // reply arrives.
            activity.loadingDialog = LoadingDialogHelper.showLoading(activity, "\u7533\u8bf7\u63d0\u4ea4\u4e2d...");
            activity.loadingDialog.show();
            // A non-empty remindTarget always ends with a comma, so its last character is cut.
            // When it is empty, atUserIds is sent empty.
            atUserIds = "";
            if (!StringUtil.isEmpty(activity.remindTarget))
                atUserIds = activity.remindTarget.substring(0, -1 + activity.remindTarget.length());
            ArrayList arraylist = new ArrayList();
            // The single ApplyDetail holds the use text as content2, the chibidaigou text as
            // content1 and the total as totalSum, and Gson turns the list into a JSON array.
            ApplyDetail applydetail = new ApplyDetail();
            applydetail.setContent2(s2);
            applydetail.setContent1(s1);
            applydetail.setTotalSum(s3);
            arraylist.add(applydetail);
            String s7 = (new Gson()).toJson(arraylist);
            // The arguments are the company id, 0, the instruction, the total, the detail JSON,
            // the approver ids, the images and the remind ids, in that order.
            AppModel.getInstance().getFlowApi().submitApply(activity.activity, activity.submitCallback, activity.companyId, 0, s4, s3, s7, s6, activity.imageEntities, atUserIds);
            return;
        } else
        {
            ToastUtils.showTip(activity.context, R.string.choose_leave_approver);
            return;
        }
    }

    /**
     * Reset on every submit, so no value carries over between clicks.
     */
    private String atUserIds;
    final PurchaseActivity activity;
}
