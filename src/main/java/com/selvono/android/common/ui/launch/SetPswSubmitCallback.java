/*
 * Handles the result of submitting a password. Both network failure and a response dismiss the
 * progress dialog passed in. A meta status of 0 counts as success: type -1 logs out first, and
 * hasOldPsw sets the "isnull" pref to false. One of three exits then runs: a confirm dialog when
 * finishAll is set, a circle reload when type is 1, or else a toast, saving the number and opening
 * login. Any other status shows the server's message in a dialog.
 */
package com.selvono.android.common.ui.launch;

import android.app.Dialog;
import android.content.Intent;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class SetPswSubmitCallback implements Callback<EntityWrapper> {

    final SetPswActivity activity;
    private final Dialog dialog;


    SetPswSubmitCallback(SetPswActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(final EntityWrapper wrapper) {
        dialog.dismiss();
        if (wrapper.getMeta().getStatus() == 0) {
            // For example, type -1 with finishAll false logs out here and then reaches the last
            // branch, which opens login.
            if (activity.type == -1) {
                AppModel.getInstance().getUserApi().logout();
            }
            if (activity.hasOldPsw) {
                PrefsManager.getInstance().getSharePrefs()
                        .putValue("isnull", false);
            }
            // finishAll is checked before type, so with finishAll set a type of 1 never reloads
            // circles.
            if (activity.finishAll) {
                UIHelper.showConfirmDialog(activity.context, "提示",
                        activity.getResources().getString(
                                R.string.personal_psw_succer_out), "确定", "",
                        new SetPswExitConfirmListener(this));
            } else if (activity.type == 1) {
              // SetPswCircleCallback picks the next screen and closes the password screens itself,
              // so nothing is finished here.
              AppModel.getInstance().getUserApi() .loadCircles(new SetPswCircleCallback(this));
            } else {
                ToastUtils
                        .show(activity.context, R.string.personal_psw_succer);
                // An empty phone number leaves the saved "phonenum" pref as it was, so login keeps
                // any earlier number.
                if (!StringUtil.isEmpty(activity.phoneNumber)) {
                    // 保存手机号
                    PrefsManager.getInstance().getSharePrefs()
                            .putValue("phonenum", activity.phoneNumber);
                }
                Intent intent = new Intent(activity,LoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } else {
            UIHelper.showSimpleDialog(activity.context, "提示", wrapper.getMeta()
                    .getMsg());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        dialog.dismiss();
        ToastUtils.show(activity.getApplicationContext(), errorMessage);
    }

}
