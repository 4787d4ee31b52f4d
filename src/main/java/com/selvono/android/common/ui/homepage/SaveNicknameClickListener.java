/*
 * Save button handler: a nicknameLength below 4 only shows a notice. Otherwise it shows a progress
 * dialog and calls initNetworkError, as NicknameConfirmListener does but with no dialog to
 * dismiss.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.utils.UIHelper;

class SaveNicknameClickListener implements View.OnClickListener {
    final SettingMineActivity activity;

    SaveNicknameClickListener(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.nicknameLength < 4) {
            UIHelper.showSimpleDialog(activity.context, "提示", "昵称不得少于4个字符");
            return;
        }

        // Shown before initNetworkError, so it is already in place for later handlers that dismiss
        // progressDialog.
        activity.progressDialog = UIHelper.showProgressDialog(activity,
                "正在保存中请稍等...", false);

        activity.initNetworkError();
    }
}
