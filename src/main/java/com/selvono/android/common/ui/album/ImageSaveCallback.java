/*
 * Reports the result of saving a pager image. A non-empty saved Uri is shown as a toast using the
 * saved-image format string. A failure message is shown as an alert.
 */
package com.selvono.android.common.ui.album;

import android.net.Uri;
import android.text.TextUtils;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class ImageSaveCallback implements Callback<Uri> {
    final AlbumCircleActivity.CirclePagerAdapter pagerAdapter;

    ImageSaveCallback(AlbumCircleActivity.CirclePagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onSuccess(Uri result) {
        // When the Uri's string form is empty, nothing is shown.
        if (!TextUtils.isEmpty(result.toString()))
        {
            String format = pagerAdapter.activity.getResources().getString(R.string.tips_image_saved);
            // The resource text is a format pattern, and the Uri fills its placeholder through its
            // toString.
            ToastUtils.showToast(pagerAdapter.activity, String.format(format, result));
        }
    }

    @Override
    public void onFailure(String message) {
        // The failure text is shown as given.
        ToastUtils.showAlert(pagerAdapter.activity, message);
    }
}
