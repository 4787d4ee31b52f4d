/*
 * Callback for a circle-detail request whose result the header does not use: success is ignored,
 * and only a failure shows, as an error toast on the header's activity.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleHeaderSilentCallback implements Callback<CircleDetailWrapper> {
    final CircleDynamicListHeader header;

    CircleHeaderSilentCallback(CircleDynamicListHeader header) {
        this.header = header;
    }

    @Override
    public void onSuccess(CircleDetailWrapper result) {
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(header.activity, err);
    }

}
