/*
 * Handles the server's answer to an icon upload. The progress dialog is dismissed on every path. A
 * status of 0 shows the new icon, stores it on circleDetail and marks the edit screen as modified,
 * and the screen stays open so the close listener can later post the refresh event.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Handles the result of changing the circle icon.
 *
 * @see EditCircleActivity
 */
class EditCircleIconCallback implements Callback<CircleWrapper> {

    final EditCircleActivity activity;

    EditCircleIconCallback(EditCircleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleWrapper circleWrapper) {

        // Dismissed before the status check, so progressDialog must have been set before the
        // request; EditCircleImagePicker does that.
        activity.progressDialog.dismiss();

        // Only a meta status of 0 counts as success; any other status shows the failure toast and
        // changes no state.
        if (circleWrapper.getMeta().getStatus() == 0) {
            ToastUtils.showMessage(activity, "修改成功");
            activity.imageLoader.displayImage(circleWrapper.getResponse().getIcon(), activity.iconView, activity.imageOptions);
            // Clears the controller's static refresh flag; the change is reported through modified
            // and the close event instead.
            CircleDynamicController.needRefresh = false;
            activity.modified = true;
            // Updates the in-memory detail too, so later screens using circleDetail see the new
            // icon without reloading.
            activity.circleDetail.setIcon(circleWrapper.getResponse().getIcon());
        } else {
            ToastUtils.showError(activity, "修改失败");
        }
    }

    @Override
    public void onFailure(String info) {
        // A transport failure shows the message it got and leaves modified and the shown icon
        // unchanged.
        ToastUtils.showError(activity, info);
        activity.progressDialog.dismiss();
    }
}
