/*
 * PhoneVerifyHelper for a registration step. When onCodeVerified reports a cooldown, it opens
 * MatchingCaptchaActivity from the step's phone page, passing the phone number as read at that
 * moment, the cooldown and the step itself.
 */
package com.selvono.android.common.ui.base;

import android.app.Activity;

import com.selvono.android.common.ui.launch.MatchingCaptchaActivity;
import com.selvono.android.common.ui.launch.PhoneVerifyHelper;

class RegisterCaptchaHelper extends PhoneVerifyHelper {
    final RegisterStepBase step;

    RegisterCaptchaHelper(RegisterStepBase step, Activity activity) {
        super(activity);
        this.step = step;
    }

    @Override
    public void onCodeVerified(int cooldown) {
        MatchingCaptchaActivity.start(step.phoneActivity, step.getPhoneNumber(), cooldown, step);
    }
}
