/*
 * Handles every click on the login screen by reading and changing LoginActivity's fields. The
 * login button hides the keyboard and builds a loading dialog. When both fields hold text, it
 * calls loginService.loginWithPassword with a LoginPhoneCallback that closes that same dialog
 * through the dialog field, so the field must be assigned before the request starts. Each
 * third-party button stores its own loginType (1, 2 or 3) before authorizePlatform runs, because
 * later callbacks read activity.loginType to tag the account and the token login.
 */
package com.selvono.android.common.ui.launch;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class LoginClickListener implements View.OnClickListener {
    Dialog dialog;
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:// 注册
                RegisterPhoneNumberActivity.start(activity, 0);
                UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
                break;
            case R.id.registerBtn:// 登录
                // 获取账号，并过滤空格
                String phoneNumber = activity.phoneNumberInput.getText().toString().trim().replace(" ", "");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                dialog = LoadingDialogHelper.showLoading(activity,
                        activity.getResources().getString(R.string.activity_register_hold));
                // This check uses the trimmed field text, not phoneNumber. An empty password also
                // lands in the else branch and shows the same message.
                if (activity.phoneNumberInput.getText().toString().trim().length() > 0
                        && activity.passwordInput.getText().toString().trim().length() > 0) {
                    dialog.show();
                    activity.loginService.loginWithPassword(activity, new LoginPhoneCallback(this, phoneNumber), phoneNumber,
                            activity.passwordInput.getText().toString().trim());
                } else {
                    ToastUtils.showText(activity.getApplicationContext(), "账号或密码错误!");
                }
                break;
            case R.id.editText_passWordClear:// 清除密码
                activity.passwordInput.setText("");
                break;
            case R.id.register_loginPw_clear:// 清除帐号
                activity.phoneNumberInput.setText("");
                break;
            case R.id.btn_login_qq:// QQ登陆
                activity.loginType = 1;
                // The same listener and activity are passed for all three platforms, so only
                // loginType tells them apart.
                activity.userProvider.authorizePlatform(activity.userChangeListener, activity, activity.loginType);
                break;
            case R.id.btn_login_sina:// 微博登陆
                activity.loginType = 2;
                activity.userProvider.authorizePlatform(activity.userChangeListener, activity, activity.loginType);
                break;
            case R.id.btn_login_wx:// 微信登陆
                activity.loginType = 3;
                activity.userProvider.authorizePlatform(activity.userChangeListener, activity, activity.loginType);
                break;
            case R.id.problem:// 常见问题
                activity.initNetworkError();
                break;
            case R.id.header_title:// 返回
                // leftClickFinishAll decides between closing every activity through
                // BaseActivity.finishAll and closing only this one with an exit animation.
                if (activity.leftClickFinishAll) {
                    BaseActivity.finishAll();
                } else {
                    activity.finish();
                    UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT_EXIT);
                }
                break;
            default:
                break;
        }
    }
}
