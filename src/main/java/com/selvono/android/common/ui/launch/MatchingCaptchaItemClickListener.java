/*
 * Handles taps on list items on the captcha screen. Only the item whose view id is
 * menu_item_again_verify does anything.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.tongshiquan.R;

class MatchingCaptchaItemClickListener implements AdapterView.OnItemClickListener {
    final MatchingCaptchaActivity activity;

    MatchingCaptchaItemClickListener(MatchingCaptchaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        switch (view.getId()) {
            case R.id.menu_item_again_verify:// 短信接收失败，请重新获取验证码
                // captchaInput and phoneNumber are static on MatchingCaptchaActivity. Clearing the
                // field first leaves it empty for the code that the resend produces.
                MatchingCaptchaActivity.captchaInput.setText("");
                activity.captchaTask.sendVerifyCode(MatchingCaptchaActivity.phoneNumber, activity.type);
                break;
            default:
                break;
        }
    }
}
