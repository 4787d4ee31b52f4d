/*
 * Delivers groups like MyGroupLoadCallback but without the enabled check. A null wrapper instead
 * clears the activity's enabled flag and leaves the loading dialog showing.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class MyGroupRefreshCallback implements Callback<MyGroupListWrapper> {
    final VisibleRangActivity activity;

    MyGroupRefreshCallback(VisibleRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MyGroupListWrapper wrapper) {
        if (wrapper == null) {
            activity.enabled = false;
        } else {
            // An empty or missing list keeps the earlier allGroups, but the dialog is still
            // dismissed.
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
