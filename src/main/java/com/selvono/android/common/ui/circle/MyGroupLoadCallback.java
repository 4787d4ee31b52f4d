/*
 * Delivers the user's groups to VisibleRangActivity. A non-empty response replaces allGroups and
 * triggers onGroupsLoaded, and the loading dialog is dismissed. A failure toasts and also
 * dismisses it.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class MyGroupLoadCallback implements Callback<MyGroupListWrapper> {
    final VisibleRangActivity activity;

    MyGroupLoadCallback(VisibleRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyGroupListWrapper wrapper) {
        // The response is applied only while the activity's enabled flag is false; when it is true
        // even the dialog stays open. MyGroupRefreshCallback clears that flag on a null response.
        if (!activity.enabled) {
            if (wrapper.getResponse() != null && wrapper.getResponse().size() > 0) {
                activity.allGroups = wrapper.getResponse();
                activity.onGroupsLoaded();
            }
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity.context, msg);
        activity.loadingDialog.dismiss();
    }
}
