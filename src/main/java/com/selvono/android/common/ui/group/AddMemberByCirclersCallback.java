/*
 * Handles the reply to the invite request sent from AddMemberByCirclers, closing that screen's
 * progress dialog whether the request succeeds or fails.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AddMemberByCirclersCallback implements Callback<EntityWrapper> {

    final AddMemberByCirclers activity;

    AddMemberByCirclersCallback(AddMemberByCirclers addMemberByCirclers) {
        activity = addMemberByCirclers;
    }

    @Override
    public void onSuccess(EntityWrapper p) {
        activity.progressDialog.dismiss();

        // Only status 0 counts as success, which shows a toast and closes the screen; any other
        // status leaves the screen open with no message.
        int status = p.getMeta().getStatus();
        if (status == 0) {
            ToastUtils.showSuccess(activity, "邀请成功");
            activity.finish();
        }
    }

    @Override
    public void onFailure(String p) {
        // On failure the received error text is shown, then the dialog is closed.
        ToastUtils.showError(activity, p);
        activity.progressDialog.dismiss();
    }
}
