/*
 * Receives the detail of a dynamic being edited and reports it to CirCleDynamicEditActivity. The
 * activity is marked loaded when both the wrapper and its response are non-null, and not loaded
 * otherwise.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.utils.ToastUtils;

class DynamicEditLoadCallback implements Callback<DynamicDetailWapper> {
    final CirCleDynamicEditActivity activity;
    
    DynamicEditLoadCallback(CirCleDynamicEditActivity a) { activity = a; }

    @Override
    public void onSuccess(DynamicDetailWapper wapper) {
        if (wapper != null && wapper.getResponse() != null) {
            activity.setLoaded(true);
            // The dynamic is displayed and the dialog dismissed only when NetworkUtil reports no
            // network. With a network available, this callback only sets the loaded flag.
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                activity.showDynamic(wapper);
                activity.loadingDialog.dismiss();
            }
        } else {
            activity.setLoaded(false);
        }
    }

    @Override
    public void onFailure(String e) {
        activity.setLoading(true);
        ToastUtils.showErrorToast(activity, e);
    }
}
