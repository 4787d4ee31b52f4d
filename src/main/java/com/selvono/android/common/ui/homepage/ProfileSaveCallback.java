/*
 * Last step of the profile save on SettingMineActivity. On success it copies sex, signature,
 * nickname and birthday from the screen into userDetail, posts it on eventBus and saves it. It
 * then opens MainActivity and finishes. On failure it only closes any progress dialog and shows
 * the message.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class ProfileSaveCallback implements Callback<EntityWrapper> {
    final SettingMineActivity activity;

    ProfileSaveCallback(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        // Guarded, so a missing progress dialog is skipped rather than dismissed.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        ToastUtils.showError(activity.context, message);
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        activity.userDetail.setSex(String.valueOf(activity.sexCode));
        activity.userDetail.setSignature(activity.introductionEdit.getText()
                .toString());
        activity.userDetail.setNickName(activity.nicknameEdit.getText()
                .toString());

        // The fields are joined without zero padding: year 1990, month 3 and day 7 give "1990-3-7
        // 00:00:00". That string is kept in selectedDate and also parsed into the birthday.
        activity.selectedDate = String.valueOf(activity.year) + "-"
                + String.valueOf(activity.month) + "-"
                + String.valueOf(activity.day) + " 00:00:00";
        activity.userDetail
                .setBirthday(UIHelper.parseDateTime(activity.selectedDate));
        // Posted only after every field is set, so subscribers receive the complete updated
        // detail.
        activity.eventBus.post(activity.userDetail);

        activity.saveUserDetail(activity.userDetail);

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        ToastUtils.showToast(activity.context, "保存成功");

        // MainActivity is opened before finish(), so the user lands there and does not return to
        // this screen.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
