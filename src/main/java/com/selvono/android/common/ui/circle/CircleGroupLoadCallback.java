/*
 * Handles the result of the group load. On success it passes the wrapper to the owning
 * controller's handleMyGroup and then calls refreshMyList, in that order. On failure it shows the
 * error text as a toast on the controller's activity.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleGroupLoadCallback implements Callback<MyGroupWrapper> {
    final CircleDynamicController owner;

    CircleGroupLoadCallback(CircleDynamicController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(MyGroupWrapper result) {
        owner.handleMyGroup(result);
        owner.refreshMyList();
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(owner.activity, err);
    }
}
