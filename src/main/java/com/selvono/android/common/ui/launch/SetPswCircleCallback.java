/*
 * Loads the user's circles after a successful password submit with type 1. On success it closes
 * all password screens and restarts LaunchActivity with true. On failure it closes them and opens
 * the circle list instead.
 */
package com.selvono.android.common.ui.launch;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.ui.circle.CircleListActivity;

import java.util.List;

class SetPswCircleCallback implements Callback<List<Circle>> {

    final SetPswSubmitCallback callbackOwner;


    SetPswCircleCallback(SetPswSubmitCallback callbackOwner) {
        this.callbackOwner = callbackOwner;
    }

    @Override
    public void onSuccess(List<Circle> item) {
        SetPswActivity.closeAll();
        LaunchActivity.start(callbackOwner.activity, true);
    }

    @Override
    public void onFailure(String errorMessage) {
        SetPswActivity.closeAll();
        CircleListActivity.start(callbackOwner.activity, false);
    }

}
