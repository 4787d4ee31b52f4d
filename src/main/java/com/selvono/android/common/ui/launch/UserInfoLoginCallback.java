/*
 * Handles the login result on the phone-number info screen. A non-null response sets the "isnull"
 * pref to true, clears the screen's static status and moves to the circle list with a push-left
 * animation. A null response is treated as a wrong verification code and shows a dialog saying so.
 * Every outcome dismisses the loading dialog.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.ui.circle.CircleListActivity;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.UIHelper;

class UserInfoLoginCallback implements Callback<LoginWrapper> {

    final UserInfoPhoneNumberActivity activity;


    UserInfoLoginCallback(UserInfoPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginWrapper item) {
        if (item.getResponse() != null) {
            PrefsManager.getInstance().getSharePrefs()
                    .putValue("isnull", true);
            activity.loadingDialog.dismiss();
            UserInfoPhoneNumberActivity.clearStatus();
            CircleListActivity.start(activity,
                    false);
            activity.finish();
            UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
        } else {
            activity.loadingDialog.dismiss();
            UIHelper.showSimpleDialog(activity.context, "提示", "您输入验证码不正确");
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.loadingDialog.dismiss();
        // The text after the first ']' is shown when it is non-empty, so "[code=5]Expired" shows
        // "Expired". For "[code=5]" nothing follows the bracket, so the full raw string is shown
        // instead.
        if (errorMessage.substring(
                        errorMessage.indexOf(']') + 1, errorMessage.length()).length()>0) {
            UIHelper.showSimpleDialog(activity.context,
                    "提示",
                    errorMessage.substring(errorMessage.indexOf(']') + 1,
                            errorMessage.length()));
        }else {
            UIHelper.showSimpleDialog(activity.context,
                    "提示", errorMessage);
        }

    }

}
