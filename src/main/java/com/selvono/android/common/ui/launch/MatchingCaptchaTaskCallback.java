/*
 * Builds a PhoneVerifyHelper for the captcha screen and keeps that screen in activity7. The
 * verified status it receives is not acted on.
 */
package com.selvono.android.common.ui.launch;

import android.app.Activity;

class MatchingCaptchaTaskCallback extends PhoneVerifyHelper {

    MatchingCaptchaTaskCallback(MatchingCaptchaActivity activity7, Activity activity) {
        super(activity);
        this.activity7 = activity7;
    }
    final MatchingCaptchaActivity activity7;

    @Override
    public void onCodeVerified(int status) {
    }
}
