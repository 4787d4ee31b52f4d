/*
 * Keeps a loaded QR code bitmap on CircleInfoActivity for CircleQrClickListener to show. A null
 * bitmap keeps any earlier one, and a failure shows a toast on the activity's context.
 */
package com.selvono.android.common.ui.circle;

import android.graphics.Bitmap;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class CircleQrBitmapCallback implements Callback<Bitmap> {
    final CircleInfoActivity activity;

    CircleQrBitmapCallback(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bitmap bmp) {
        if (bmp != null) {
            activity.qrBitmap = bmp;
        }
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(activity.context, err);
    }
}
