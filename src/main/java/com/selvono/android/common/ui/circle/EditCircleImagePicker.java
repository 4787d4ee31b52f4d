/*
 * Starts the icon upload once an image is picked. It stores the URI on the edit screen, shows a
 * progress dialog and sends the URI string with the circle id to the user model, using the
 * screen's circleCallback.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.net.Uri;

import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.utils.UIHelper;

/**
 * Uploads the picked image as the new circle icon.
 */
class EditCircleImagePicker extends ImagePicker {

    final EditCircleActivity activity2;

    EditCircleImagePicker(EditCircleActivity activity2, Activity activity) {
        // The base picker receives the plain Activity; the edit screen itself is kept separately
        // in activity2.
        super(activity);
        this.activity2 = activity2;
    }

    @Override
    public void onImageSelected(Uri uri) {

        activity2.imageUri = uri;
        // The dialog must exist before the upload starts, because the result callbacks dismiss it
        // without a null check.
        activity2.progressDialog = UIHelper.showProgressDialog(activity2, "正在上传中请稍等...", false);
        activity2.userModel.updateCircleIcon(activity2, activity2.circleCallback, activity2.circleDetail.getId(), uri.toString());
    }
}
