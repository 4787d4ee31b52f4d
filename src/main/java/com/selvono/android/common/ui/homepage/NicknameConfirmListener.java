/*
 * Confirm handler for saving the nickname. A nicknameLength under 4 only shows a notice; otherwise
 * it shows a progress dialog and calls initNetworkError.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

import com.selvono.android.common.utils.UIHelper;

class NicknameConfirmListener implements DialogInterface.OnClickListener {
    final SettingMineActivity activity;

    NicknameConfirmListener(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the check, so a nickname that is too short still closes this dialog and
        // shows the notice instead.
        dialog.dismiss();

        // nicknameLength is the weighted count kept by NicknameTextWatcher: a value of 3 is
        // refused and 4 passes.
        if (activity.nicknameLength < 4) {
            UIHelper.showSimpleDialog(activity.context, "提示", "昵称不得少于4个字符");
            return;
        }

        activity.progressDialog = UIHelper.showProgressDialog(activity,
                "正在保存中请稍等...", false);

        activity.initNetworkError();
    }
}
