/*
 * Second step of quitting a circle. After the server accepts the quit, the user's circle list is
 * reloaded and CircleQuitNavigationCallback chooses the next screen. A failed quit only shows the
 * error on the info activity.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CircleQuitCallback implements Callback<EntityWrapper> {
    final CircleQuitConfirmListener parent;

    CircleQuitCallback(CircleQuitConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        AppModel.getInstance().getUserApi().loadCircles(new CircleQuitNavigationCallback(this));
    }

    @Override
    public void onFailure(String err) {
        ToastUtils.showError(parent.activity, err);
    }
}
