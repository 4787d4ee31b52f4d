/*
 * Drives the phone verification-code flow for an activity. showConfirmNumber asks the user to
 * confirm the number, and its positive button (ResendCodeListener) calls sendVerifyCode.
 * sendVerifyCode shows a loading dialog and requests a code through the user API. The request's
 * RegisterCodeCallback dismisses that loading dialog, then calls the subclass's onCodeVerified on
 * success or showError on failure. The dialog fields are package-visible so the listener and
 * callback classes can dismiss them; loadingDialog must be assigned by sendVerifyCode before the
 * callback fires.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;
import android.app.Dialog;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.CustomDialog.AlertDialogBuilder;
import com.selvono.android.tongshiquan.R;

/**
 * 验证码处理基类
 */
public abstract class PhoneVerifyHelper  {

    private Dialog confirmDialog;// 发送验证码确认弹窗
    Dialog errorDialog;// 错误信息显示弹窗
    /**
     * Assigned in sendVerifyCode and dismissed by RegisterCodeCallback when the request finishes
     * either way.
     */
    Dialog loadingDialog;
    Activity  activity;
    private SessionManager userModel;

    public PhoneVerifyHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 验证码请求成功后的处理方法
     *
     * @param requestType
     *            当前请求码
     */
    public abstract void onCodeVerified(int requestType);

    /**
     * 显示错误信息统一处理方法
     *
     * @param errorMessage
     *            错误信息
     */
    public void showError(String errorMessage, String phoneNumber) {
        // A message starting with "[code=1000001]" gets a two-button dialog with a fixed string
        // resource as its text. OK opens login with this number, and Cancel closes the dialog; the
        // server's message is not shown.
        if (errorMessage.startsWith("[code=1000001]")) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.activity_settingpassword_hint);
            builder.setMessage(activity.getResources().getString(
                    R.string.activity_register_login));
            builder.setPositiveButton(R.string.ok, new LoginRedirectListener(this, phoneNumber))
                .create();
            builder.setNegativeButton(R.string.cancel,new DismissPhoneDialogListener(this));
            errorDialog = builder.create();
            errorDialog.show();
        } else {
            // Strips the bracketed prefix: for "[code=2]Too many requests" the text after the
            // first ']' is "Too many requests". With no ']', indexOf gives -1 and the whole
            // message is kept.
            String tmp = errorMessage.substring(errorMessage.indexOf(']') + 1,
                    errorMessage.length());
            // If nothing follows the ']', no dialog is shown.
            if (!tmp.equals("")) {
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                builder.setTitle(R.string.activity_settingpassword_hint);
                builder.setMessage(errorMessage.substring(
                        errorMessage.indexOf(']') + 1, errorMessage.length()));
                builder
                        .setPositiveButton(R.string.ok,new DismissSendDialogListener(this))
                        .create();
                // errorDialog is reassigned on every error, so the dismiss listeners always act on
                // the latest one.
                errorDialog= builder.create();
                errorDialog.show();
            }
        }
    }

    /**
     * 显示确认手机号的弹窗
     */
    public void showConfirmNumber(String phoneNumber, final int requestCode) {
        // 弹出提示框询问是否发送验证码
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setTitle(activity.getResources().getString(
                R.string.activity_register_sureNumber));
        // The message appends the number after a fixed "+86  " prefix, for example a number 12345
        // shows as "+86  12345".
        builder.setMessage(activity.getResources().getString(
                R.string.popupwindow_register_message)
                + "+86  " + phoneNumber);
        // The request code travels through this listener to sendVerifyCode, then into
        // RegisterCodeCallback, which hands it back to onCodeVerified.
        builder.setPositiveButton(R.string.activity_register_sendNumber_Ok,
                new ResendCodeListener(this, phoneNumber, requestCode));
        builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    public void sendVerifyCode(String phoneNumber, final int requestType) {
        // The user API is fetched again on every send and kept in userModel.
        userModel = AppModel.getInstance()
                .getUserApi();
        loadingDialog = LoadingDialogHelper.showLoading(activity,
                activity.getResources().getString(R.string.activity_register_hold));
        // show() is called only when showLoading returned a dialog that is not already showing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The callback also carries the phone number, so a failure can pass it to showError for
        // the login redirect.
        userModel.requestVerifyCodeWithType(activity,
                new RegisterCodeCallback(this, requestType, phoneNumber),
                phoneNumber, requestType);
    }
}
