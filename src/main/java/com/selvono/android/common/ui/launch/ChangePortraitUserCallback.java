/*
 * Fills the portrait-change screen once the user's data arrives: it dismisses the loading dialog,
 * stores the icon path, shows the portrait and sets the nickname field. On failure it toasts the
 * raw error message.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.User;
import com.selvono.android.common.utils.ToastUtils;

class ChangePortraitUserCallback implements Callback<User> {

    final ChangeUserPortraitActivity activity;

    ChangePortraitUserCallback(ChangeUserPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User item) {
        activity.loadingDialog.dismiss();
        // Keeps the server's icon path in the activity's shared imagePath field; the same value is
        // displayed on the next line.
        activity.imagePath = item.getUserIcon();
        activity.displayPortrait(item.getUserIcon(),
                activity.choiceIcon);
        activity.userNameInput.setText(item.getNickName());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.loadingDialog.dismiss();
        ToastUtils.show(activity, errorMessage);
    }
}
