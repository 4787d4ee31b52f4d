/*
 * Handles the circle list loaded after a successful code check whose type is not 1, closing the
 * captcha screen's loading dialog before either outcome. Success opens LaunchActivity with true,
 * and failure opens CircleListActivity with false. The list is never read, so an empty one still
 * counts as success.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.circle.CircleListActivity;

import java.util.List;

class MatchingCaptchaCircleCallback implements Callback<List<Circle>> {
    final MatchingCaptchaResultCallback owner;

    MatchingCaptchaCircleCallback(MatchingCaptchaResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<Circle> result) {
        owner.activity.loadingDialog.dismiss();
        LaunchActivity.start(owner.activity, true);
    }

    @Override
    public void onFailure(String strMsg) {
        owner.activity.loadingDialog.dismiss();
        CircleListActivity.start(owner.activity, false);
    }
}
