/*
 * Handles the result of a login request started from the portrait-change screen. On success it
 * closes the screen's registering dialog and clears the phone-number screen's static status. It
 * then either runs a registered static login callback or opens the circle list. On failure it
 * shows a toast with the error text passed through ErrorMessageUtils.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.ui.circle.CircleListActivity;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class ChangePortraitLoginCallback implements Callback<LoginWrapper> {

    final ChangeUserPortraitActivity activity;


    ChangePortraitLoginCallback(ChangeUserPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginWrapper item) {
        // Both outcomes dismiss the dialog first, so it does not stay on screen once the request
        // has ended.
        activity.registeringDialog.dismiss();
        UserInfoPhoneNumberActivity.clearStatus();
        // 执行登录回调
        if (ChangeUserPortraitActivity.loginCallback != null) {
            ChangeUserPortraitActivity.loginCallback.onSuccess();
            // When a static login callback is set, only this activity finishes here; no new screen
            // is started.
            activity.finish();
        } else {
            // 改变成功到圈子列表
            CircleListActivity.start(activity, false);
            activity.finish();
            // The push-left animation is requested right after finish, so it applies to the switch
            // into the circle list.
            UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.registeringDialog.dismiss();
        ToastUtils.show(activity,
                ErrorMessageUtils.getErrorMessage(errorMessage));
    }

}
