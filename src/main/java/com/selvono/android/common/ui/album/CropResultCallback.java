/*
 * Receives the outcome of a crop for CropImageActivity. On success, the cropped image's Uri goes
 * back as the data of a RESULT_OK intent and the activity finishes. On failure, the error message
 * is shown as a toast and the activity stays open.
 */
package com.selvono.android.common.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class CropResultCallback implements Callback<Uri> {

    final CropImageActivity activity;

    /**
     * 构造函数
     * @param activity
     */
     CropResultCallback(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Uri data) {
        Intent intent = new Intent();
        intent.setData(data);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showText(activity, errorMessage);

    }
}
