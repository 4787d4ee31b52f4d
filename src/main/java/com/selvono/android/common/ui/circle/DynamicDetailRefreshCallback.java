/*
 * Handles a reload of a dynamic detail. A valid response dismisses the progress dialog, marks the
 * activity loaded and rebinds it. A null wrapper or response only calls setLoaded(false) and
 * leaves the dialog up, and a failure calls setLoading(true) and shows the error.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.utils.ToastUtils;

class DynamicDetailRefreshCallback implements Callback<DynamicDetailWapper> {

    final DynamicDetailActivity activity;

    DynamicDetailRefreshCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicDetailWapper w) {
        if (w != null && w.getResponse() != null) {
            activity.progressDialog.dismiss();
            activity.setLoaded(true);
            activity.bindDetail(w);
        } else {
            activity.setLoaded(false);
        }
    }

    @Override
    public void onFailure(String err) {
        activity.setLoading(true);
        ToastUtils.showError(activity.context, err);
    }
}
