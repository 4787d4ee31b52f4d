/*
 * Handles the first load of a dynamic detail. The progress dialog is dismissed, content is shown
 * only for a non-null response, and bindDetail is called with the wrapper either way. A failure
 * calls setLoading(true) and shows the error toast.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.utils.ToastUtils;

class DynamicDetailLoadCallback implements Callback<DynamicDetailWapper> {

    final DynamicDetailActivity activity;

    DynamicDetailLoadCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicDetailWapper w) {
        activity.progressDialog.dismiss();
        if (w != null && w.getResponse() != null) {
            activity.showContent();
        }
        activity.bindDetail(w);
    }

    @Override
    public void onFailure(String err) {
        activity.setLoading(true);
        ToastUtils.showError(activity.context, err);
    }
}
