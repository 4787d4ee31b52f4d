/*
 * Shows one application form, chosen by the TYPE extra, and submits it to the flow API. onCreate
 * reads the current circle id, the type and an optional APPLYDETAIL entity from the Intent.
 * initData then places the matching form view in the inherited layout and sets up the title bar.
 * initFooters validates the form per type and requires a remark and at least one approver. It then
 * joins the approver ids, trims the cc id string, serialises the detail rows with Gson and calls
 * submitApply.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.myjson.Gson;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.model.entity.ApplyDetailEntity;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class CreateApplicationActivity extends CreateApplicationBase implements OnClickListener {
    private ApplyFormView formView;
    private int applyType;
    /**
     * Set in onCreate from getCurrentCircleId and sent as the company id.
     */
    private int companyId = 0;
    Dialog submitDialog;
    /**
     * Read from the APPLYDETAIL extra; launch does not set it, so it is null when the screen is
     * started that way.
     */
    ApplyDetailEntity applyDetail2;
    /**
     * Cc user ids sent with the application; reset to empty before each submit.
     */
    String ccUserIds = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        companyId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
        // -1 when no TYPE extra was passed.
        applyType = getIntent().getIntExtra("TYPE", -1);
        applyDetail2 = (ApplyDetailEntity) getIntent().getSerializableExtra("APPLYDETAIL");
        layoutInflater = LayoutInflater.from(this);
        initData();
        initImages();
        initEvents();
    }

    private void initData() {
        String title = "";
        // Types 1 to 7 map to the leave, overtime, field work, business trip, reimbursement,
        // procurement and custom forms. Reimbursement rows (type, amount, purpose) have the
        // procurement form's shape, so both use it.
        switch (applyType) {
            case 1:
                title = "请假";
                formView = new LeaveApplyFormView(activity);
                break;
            case 2:
                title = "加班";
                formView = new WorkApplyView(activity);
                break;
            case 3:
                title = "外勤";
                formView = new OutWorkApplyView(activity);
                break;
            case 4:
                title = "出差";
                formView = new TravelApplicationView(activity);
                break;
            case 5:
                title = "报销";
                formView = new ProcurementApplyView(activity);
                break;
            case 6:
                formView = new ProcurementApplyView(activity);
                title = "采购";
                break;
            case 7:
                formView = new CustomApplyFormView(activity);
                title = "自定义";
                break;
        }

        createApplicationLayout.addView(formView);

        helper.setTitle(title);
        helper.setRightText("提交");
        helper.setRightClickListener(new ApplicationSubmitClickListener(this));
    }

    private void initImages() {

    }

    private void initEvents() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSubmit() {

    }

    /**
     * Each check that fails shows a toast and returns without submitting. Types 2, 3, 4 and 7 have
     * no row checks and go straight to the remark check.
     */
    protected void initFooters() {
        ArrayList<ApplyDetail> applyDetails = formView.getApplyDetails();
        ApplyDetail detail;
        switch (applyType) {
            case 1:
                // Leave uses only the first row, which needs a type, a duration, and start and end
                // times above 0.
                detail = applyDetails.get(0);
                if (detail == null || TextUtils.isEmpty(detail.getContent1())) {
                    ToastUtils.showRes(context, R.string.undefinition_type);
                    return;
                } else if (TextUtils.isEmpty(detail.getTotalSum())) {
                    ToastUtils.showRes(context, R.string.undefinition_time);
                    return;
                } else if (detail.getStartTime() <= 0) {
                    ToastUtils.showRes(context, R.string.undefinition_startime);
                    return;
                } else if (detail.getEndTime() <= 0) {
                    ToastUtils.showRes(context, R.string.undefinition_endtime);
                    return;
                }
                break;
            case 5:
                // Reimbursement needs at least one row, and each row needs a type, an amount and a
                // purpose. The procurement case below differs only in the message shown for a
                // missing type.
                if (applyDetails == null || applyDetails.size() <= 0) {
                    ToastUtils.showRes(context, R.string.information_unfilled);
                    return;
                }

                for (int i = 0; i < applyDetails.size(); i++) {
                    detail = applyDetails.get(i);
                    if (TextUtils.isEmpty(detail.getContent1())) {
                        ToastUtils.showRes(context, R.string.undefinition_type);
                        return;
                    } else if (TextUtils.isEmpty(detail.getTotalSum())) {
                        ToastUtils.showRes(context, R.string.undefinition_price);
                        return;
                    } else if (TextUtils.isEmpty(detail.getContent2())) {
                        ToastUtils.showRes(context, R.string.undefinition_usefor);
                        return;
                    }
                }
                break;
            case 6:
                if (applyDetails == null || applyDetails.size() <= 0) {
                    ToastUtils.showRes(context, R.string.information_unfilled);
                    return;
                }
                for (int i = 0; i < applyDetails.size(); i++) {
                    detail = applyDetails.get(i);
                    if (TextUtils.isEmpty(detail.getContent1())) {
                        ToastUtils.showRes(context, R.string.undefinition_buytype);
                        return;
                    } else if (TextUtils.isEmpty(detail.getTotalSum())) {
                        ToastUtils.showRes(context, R.string.undefinition_price);
                        return;
                    } else if (TextUtils.isEmpty(detail.getContent2())) {
                        ToastUtils.showRes(context, R.string.undefinition_usefor);
                        return;
                    }
                }
                break;
        }

        String reason = formView.getRemark();
        // After the per-type checks, a remark and at least one approver are required, in that
        // order.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showRes(context, R.string.undefinition_explain);
            return;
        } else if (approvers != null && approvers.size() > 0) {
            // A new loading dialog is created on each submit.
            submitDialog = LoadingDialogHelper.showLoading(activity, "申请提交中...");
            submitDialog.show();
            StringBuilder buffer = new StringBuilder();
            // Example: approvers with ids 12 and 40 build "12,40,", and the substring below drops
            // the last comma to give "12,40". The size check above keeps the string from being
            // empty.
            for (int i = 0; i < approvers.size(); i++) {
                buffer.append(approvers.get(i).getUserId()).append(",");
            }
            String userIds = buffer.toString();
            userIds = userIds.substring(0, userIds.length() - 1);

            ccUserIds = "";
            if (!StringUtil.isEmpty(text)) {
                // Drops the last character of text, which is treated as a trailing separator.
                // ccUserIds is sent empty when text is empty.
                ccUserIds = text.substring(0, text.length() - 1);
            }
            Gson gson = new Gson();
            // Serialises the list returned by getApplyDetails as JSON for the details parameter.
            String details = gson.toJson(formView.getApplyDetails());
            String applyTitle = formView.getTitle();

            // images and approvers come from inherited fields; ApproveCallback receives the
            // result.
            AppModel
                    .getInstance()
                    .getFlowApi()
                    .submitApply(activity, new ApproveCallback(this), companyId, applyType,
                            reason, applyTitle, details, userIds, images, ccUserIds);

        } else {
            ToastUtils.showRes(context, R.string.choose_leave_approver);
            return;
        }
    };

    /**
     * Starts the form for the given type, which initData maps to a form view, and plays the
     * bottom-enter animation on the calling activity.
     */
    public static void launch(Activity activity, int applyType) {
        Intent intent = new Intent(activity, CreateApplicationActivity.class);
        intent.putExtra("TYPE", applyType);
        activity.startActivity(intent);
        UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_ENTER);
    }
}
