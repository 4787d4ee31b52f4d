/*
 * Writes each code that SmsCodeObserver reports into the static captchaInput field. The handler is
 * passed straight to the superclass.
 */
package com.selvono.android.common.ui.launch;

import android.os.Handler;

class MatchingCaptchaTextCallback extends SmsCodeObserver {
    final MatchingCaptchaActivity activity;

    MatchingCaptchaTextCallback(MatchingCaptchaActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onSmsCode(String strCode) {
        MatchingCaptchaActivity.captchaInput.setText(strCode);
    }
}
