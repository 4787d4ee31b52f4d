/*
 * Starts an avatar upload once the ImagePicker base reports a chosen image, keeping the image's
 * Uri and a progress dialog on SettingMineActivity so the upload's result handler can read them.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.net.Uri;

import com.selvono.android.common.utils.UIHelper;

class AvatarPickCallback extends ImagePicker {
    final SettingMineActivity activity5;

    AvatarPickCallback(SettingMineActivity activity, Activity activity2) {
        super(activity2);
        activity5 = activity;
    }

    @Override
    public void onImageSelected(Uri imageUri) {
        // Stored before the upload starts, so a result handler that reads activity.photoUri, as
        // AvatarUploadCallback2 does, finds this image.
        activity5.photoUri = imageUri;

        activity5.progressDialog = UIHelper.showProgressDialog(activity5,
                "正在上传中请稍等...", false);
        activity5.userModel.uploadHeadIcon(activity5, activity5.signatureCallback,
                imageUri.toString());
    }
}
