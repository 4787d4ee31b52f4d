/*
 * Stores the loaded circle list on DiscoverActivity and sets loaded. If the waiting dialog is
 * still showing, the user is waiting for this load, so the dialog is dismissed and the circle list
 * opened. A failure shows a toast and also sets loaded; a null response leaves loaded unchanged.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class DiscoverCircleListCallback implements Callback<CircleListWrapper> {
    final DiscoverActivity activity;

    DiscoverCircleListCallback(DiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleListWrapper w) {
        if (w != null && w.getResponse() != null) {
            activity.setCircles(w.getResponse());
            activity.loaded = true;

            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
                activity.openCircleList();
            }
        }
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(activity, err);

        activity.loaded = true;
    }
}
