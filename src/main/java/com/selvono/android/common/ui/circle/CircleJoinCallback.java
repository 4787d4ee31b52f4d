/*
 * Completes a join request from CircleJoinClickListener. Success hides the header's join banner,
 * shows the joined view and sets header.flagOn to true. Failure changes no view and shows the
 * error as a toast.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleJoinCallback implements Callback<EntityWrapper> {
    final CircleJoinClickListener joinListener;

    CircleJoinCallback(CircleJoinClickListener joinListener) {
        this.joinListener = joinListener;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        joinListener.header.joinBannerView.setVisibility(View.GONE);
        joinListener.header.joinedView.setVisibility(View.VISIBLE);
        joinListener.header.flagOn = true;
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(joinListener.header.activity, err);
    }
}
