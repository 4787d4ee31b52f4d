package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Handles the save result. The loading dialog is dismissed on both success and failure.
 */
class DynamicEditSaveCallback implements Callback<DynamicDetailWapper> {
    final CirCleDynamicEditActivity activity;
    
    DynamicEditSaveCallback(CirCleDynamicEditActivity a) { activity = a; }

    @Override
    public void onSuccess(DynamicDetailWapper detailWapper) {
        // Content is shown only when the wrapper and its response are non-null. showDynamic still
        // receives the wrapper in every case.
        if (detailWapper != null && detailWapper.getResponse() != null) {
            activity.showContent();
        }
        activity.loadingDialog.dismiss();
        activity.showDynamic(detailWapper);
    }

    @Override
    public void onFailure(String e) {
        activity.loadingDialog.dismiss();
        activity.setLoading(true);
        ToastUtils.showErrorToast(activity, e);
    }
}
