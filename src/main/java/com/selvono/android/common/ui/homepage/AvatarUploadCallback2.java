/*
 * Handles the avatar upload's result, and both outcomes close the progress dialog. On success it
 * shows the picked image, records its Uri as the user's icon, broadcasts the updated user detail
 * on eventBus and saves it locally.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ImageUtils;
import com.selvono.android.common.utils.ToastUtils;

class AvatarUploadCallback2 implements Callback<EntityWrapper> {
    final SettingMineActivity activity;

    AvatarUploadCallback2(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        // No null check here, so progressDialog must already be showing, as AvatarPickCallback
        // arranges before uploading.
        activity.progressDialog.dismiss();
        ToastUtils.showError(activity.context, message);

    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {

        activity.progressDialog.dismiss();

        // The same photoUri string is both displayed here and stored as the icon below.
        ImageUtils.displayImage2(activity.photoUri.toString(),
                activity.headImage);

        activity.userDetail.setIcon(activity.photoUri.toString());
        activity.eventBus.post(activity.userDetail);

        activity.saveUserDetail(activity.userDetail);

        ToastUtils.showToast(activity.context, "头像修改成功");
    }
}
