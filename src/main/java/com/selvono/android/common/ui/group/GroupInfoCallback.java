/*
 * Receives the group detail for GroupInfoActivity, stores it on the activity and then asks the
 * activity to rebuild its screen.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.utils.ToastUtils;

class GroupInfoCallback implements Callback<MyGroupWrapper> {
    final GroupInfoActivity activity;

    GroupInfoCallback(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onSuccess(MyGroupWrapper myGroupWrapper) {
        // A null wrapper or a null response is ignored with no message, so the activity keeps its
        // previous groupEntity.
        if ((myGroupWrapper != null) && (myGroupWrapper.getResponse() != null)) {
            activity.groupEntity = myGroupWrapper.getResponse();
            activity.initNetworkError();
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showError(activity, error);
    }
}
