package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.utils.ToastUtils;

class MatchingCaptchaResultCallback implements Callback<LoginWrapper> {
    final MatchingCaptchaActivity activity;
    private final int type;

    MatchingCaptchaResultCallback(MatchingCaptchaActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(LoginWrapper wrapper) {
        // A refused code keeps the user here with the server's message. Type 1 goes on to setting
        // a password. Other types load the circle list first, and that callback dismisses the
        // loading dialog.
        if (wrapper.getMeta().getStatus() != 0) {
            activity.loadingDialog.dismiss();
            ToastUtils.showText(activity, wrapper.getMeta().getMsg());
        } else if (type == 1) {
            activity.loadingDialog.dismiss();
            SetPswActivity.start(activity, MatchingCaptchaActivity.phoneNumber, activity.initNetworkError(), 1);
        } else {
            AppModel.getInstance().getUserApi().loadCircles(new MatchingCaptchaCircleCallback(this));
        }
    }

    @Override
    public void onFailure(String strMsg) {
        activity.loadingDialog.dismiss();
    }
}
