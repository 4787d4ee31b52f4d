/*
 * Chains the next profile save: once the previous update succeeds, it sends the introduction text,
 * and updateCallback handles that reply. A failure only shows the message.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class SignatureSaveCallback implements Callback<EntityWrapper> {
    final SettingMineActivity activity;

    SignatureSaveCallback(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showError(activity.context, message);
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        // The text is read when this reply arrives, not when the chain started, so edits made in
        // between are what get sent.
        String introductionStr = activity.introductionEdit.getText().toString();

        activity.userModel.updateSignature(activity, activity.updateCallback,
                introductionStr);
    }
}
