/*
 * QR button handler: opens TowDimensionCardActivity with the stored bitmap and circle detail. It
 * does nothing until CircleQrBitmapCallback has stored a bitmap.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.ui.communicate.TowDimensionCardActivity;

class CircleQrClickListener implements View.OnClickListener {
    final CircleInfoActivity activity;
    CircleQrClickListener(CircleInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {
        if (activity.qrBitmap != null) {
            TowDimensionCardActivity.start(activity, activity.qrBitmap, null, null, activity.circleDetail, 1);
        }
    }
}
