/*
 * Completes a banner-close request started by CircleHeaderBannerClickListener. Success hides the
 * header's join banner view; failure leaves the banner visible and shows the server error as a
 * toast. The header is reached through the click listener's header field.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleHeaderBannerCallback implements Callback<EntityWrapper> {

    final CircleHeaderBannerClickListener clickListener;

    CircleHeaderBannerCallback(CircleHeaderBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        clickListener.header.joinBannerView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(clickListener.header.activity, err);
    }
}
