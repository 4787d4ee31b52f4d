/*
 * Handles the reply to a login with the saved number. The dialog is dismissed on every outcome.
 * Status 0 starts loading circles and closes the screen, any other status shows the server's
 * message in a dialog, and a request failure shows a toast.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

/**
 * Handles the password login with the saved number: the circles load and the start routes on, as
 * after the login screen's; a refusal shows the server's message.
 */
class LoginSaveNumberCallback implements Callback<LoginWrapper> {
    final LoginSaveNumberActivity activity;

    LoginSaveNumberCallback(LoginSaveNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginWrapper wrapper) {
        // The dialog is dismissed first in both callbacks, so it never stays up after a reply.
        activity.loginDialog.dismiss();
        if (wrapper.getMeta().getStatus() == 0) {
            AppModel.getInstance().getUserApi().loadCircles(new LoginCircleListCallback(activity));
            // The screen finishes right after the circle request is sent, so
            // LoginCircleListCallback completes after this activity has finished, while still
            // holding it.
            activity.finish();
        } else {
            UIHelper.showSimpleDialog(activity, "提示", wrapper.getMeta().getMsg());
        }
    }

    @Override
    public void onFailure(String strMsg) {
        activity.loginDialog.dismiss();
        ToastUtils.showText(activity, strMsg);
    }
}
