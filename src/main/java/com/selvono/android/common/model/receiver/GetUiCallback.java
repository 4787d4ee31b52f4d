/*
 * Callback handed to the client-id registration. Success is ignored; on failure the error text is
 * shown as a toast in the stored context.
 */
package com.selvono.android.common.model.receiver;

import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class GetUiCallback implements Callback<EntityWrapper> {

    private final Context context;
    /**
     * Holds the receiver that created this callback.
     */
    final GetUiReceiver receiver;

    GetUiCallback(GetUiReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onSuccess(EntityWrapper data) {
       
    }

    @Override
    public void onFailure(String exception) {
        // Error toast.
        ToastUtils.showToast(context, exception);
    }
}
