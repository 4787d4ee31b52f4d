/*
 * Second step of phone binding. It shows phoneNumber under a captcha prompt, and the user enters
 * the captcha and a password twice. The bind button calls registerUser only when the two passwords
 * match and are at least 6 characters long. The number and the result listener come in through
 * static fields that launch sets, not through the intent, so this screen is opened by calling
 * launch. A Handler posts CountdownRunnable one second after the views are set up. The resend
 * button shows the loading dialog and asks the user API for a new captcha for the same number.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class BindUserPhoneCaptchatActivity extends BaseActivity implements
        android.view.View.OnClickListener {

    private TextView promptText;

    /** bind button */
    TextView bindButton;

    /** resend button */
    TextView resendButton;

    /** password */
    private EditText passwordInput;

    /** captcha */
    private EditText captchaInput;

    /** re password */
    private EditText confirmInput;

    /** progress dialog */
    Dialog progressDialog;

    /** handler */
    Handler handler = new Handler();

    /** count down */
    int countdown = 60;

    /** prompt watcher */
    TextWatcher promptWatcher = new PhoneTextWatcher(this);

    /** countdown task */
    Runnable countdownTask = new CountdownRunnable(this);

    /** result callback */
    static IntentListener resultCallback;

    /** phone number to bind */
    static String phoneNumber;

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
    }

    /**
     * find contexts
     */
    private void findViews() {
        progressDialog = UIHelper.showLoadingDialog(this);
        helper.setTitleRes(R.string.phone_bind);
        promptText = (TextView) findViewById(R.id.tv_promt);
        bindButton = (TextView) findViewById(R.id.tv_bind);
        resendButton = (TextView) findViewById(R.id.tv_resend);
        passwordInput = (EditText) findViewById(R.id.et_pwsd);
        captchaInput = (EditText) findViewById(R.id.et_captchat);
        confirmInput = (EditText) findViewById(R.id.et_re_pwsd);
        // Reads the static phoneNumber that launch set.
        promptText.setText(getString(R.string.bind_captcha_promt) + "\n"
                + phoneNumber);
        promptText.addTextChangedListener(promptWatcher);
        bindButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        // Only the first tick is posted here, one second after setup. Any later ticks depend on
        // CountdownRunnable.
        handler.postDelayed(countdownTask, 1000);

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selvono.android.common.ui.base.BaseActivity#getLayoutId()
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_user_phone_captchat;
    }

    /**
     * launch activity
     * 
     * @param context
     *            - context
     * @param number
     *            - phone number
     * @param callback
     *            result callback
     */
    public static void launch(Activity context, String number,
            IntentListener callback) {
        phoneNumber = number;
        resultCallback = callback;
        Intent ittCaptchat = new Intent(context,
                BindUserPhoneCaptchatActivity.class);
        context.startActivity(ittCaptchat);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.tv_bind:
            // 检查两次输入密码
            if (passwordInput.getText().toString()
                    .equals(confirmInput.getText().toString())) {
                // A length of 6 or more passes. For example, "abcde" has 5 characters and shows
                // the too-short toast.
                if (passwordInput.getText().toString().length() >= 6) {
                    // Sends phoneNumber, the password and the captcha, with 0, 0 and 1 in the
                    // remaining numeric slots. BindPhoneSuccessCallback, built with this activity,
                    // receives the result.
                    AppModel.getInstance().getUserApi().registerUser(this,
                            new BindPhoneSuccessCallback(this), phoneNumber, "",
                            "", 0, passwordInput.getText().toString(), 0,
                            captchaInput.getText().toString(),
                            1);
                } else {
                    ToastUtils.showToast(this, R.string.password_too_short);
                }

            } else {
                ToastUtils.showToast(this, "两次输入的密码不一致");
            }

            break;
        case R.id.tv_resend:
            // request a new captcha
            progressDialog.show();
            // Asks for a code for the same static phoneNumber, with 3 as the type. The dialog
            // shown just before is not dismissed in this class.
            AppModel.getInstance().getUserApi()
                    .requestVerifyCodeWithType(this,
                            new SendCaptchaResponseCallback(this), phoneNumber,
                            3);

            break;
        default:
            break;
        }

    }
}
