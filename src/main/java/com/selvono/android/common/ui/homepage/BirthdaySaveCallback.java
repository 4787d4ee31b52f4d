/*
 * Chains the next profile save: once the previous update succeeds, it sends the birthday parsed
 * from activity.selectedDate, and birthdayCallback handles that reply. A failure closes the
 * progress dialog and shows the message.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class BirthdaySaveCallback implements Callback<EntityWrapper> {
    final SettingMineActivity activity;

    BirthdaySaveCallback(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.progressDialog.dismiss();
        ToastUtils.showError(activity.context, message);
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        // selectedDate is read when this reply arrives, so it must already hold a string
        // UIHelper.parseDateTime accepts.
        activity.userModel.updateBirthday(activity, activity.birthdayCallback,
                UIHelper.parseDateTime(activity.selectedDate));
    }
}
