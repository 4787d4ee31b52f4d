/*
 * Finishes a phone-and-password login started by LoginClickListener, closing the loading dialog
 * held in owner.dialog on both outcomes. Status 0 sets the "login" flag, posts flagMap on the
 * EventBus and calls performLogin. Any other status shows the server's message in a dialog.
 */
package com.selvono.android.common.ui.launch;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class LoginPhoneCallback implements Callback<LoginWrapper> {
    private final String phone;
    final LoginClickListener owner;

    LoginPhoneCallback(LoginClickListener owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onSuccess(LoginWrapper wrapper) {
        // The number is saved before the status check, so it is remembered even when the server
        // refuses the login.
        PrefsManager.getInstance().getSharePrefs().putValue("phonenum", phone);
        owner.dialog.dismiss();
        if (wrapper.getMeta().getStatus() == 0) {
            owner.activity.flagMap.put("login", true);
            EventBus.getDefault().post(owner.activity.flagMap);
            owner.activity.performLogin();
        } else {
            UIHelper.showSimpleDialog(owner.activity.context, "提示", wrapper.getMeta().getMsg());
        }
    }

    @Override
    public void onFailure(String strMsg) {
        owner.dialog.dismiss();
        ToastUtils.showText(owner.activity.getApplicationContext(), strMsg);
    }
}
