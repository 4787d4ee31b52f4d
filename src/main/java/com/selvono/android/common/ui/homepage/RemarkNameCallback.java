/*
 * Closes UserRemarkNameSetActivity once a remark-name update replies. Success first posts a
 * refresh event on the default EventBus, and failure shows the error.
 */
package com.selvono.android.common.ui.homepage;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class RemarkNameCallback implements Callback<EntityWrapper> {
    final UserRemarkNameSetActivity activity;

    RemarkNameCallback(UserRemarkNameSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(EntityWrapper wrapper) {
        //刷新页面
        Map<String, Object> event = new HashMap<String, Object>();
        // Subscribers must match this key exactly as spelled, "refeshRemarkName", mapped to true.
        event.put("refeshRemarkName", true);
        EventBus.getDefault().post(event);
        activity.finish();
    }
    
    @Override
    public void onFailure(String error) {
        ToastUtils.showError(activity, error);
        // Also finishes on failure, so the screen closes after any reply.
        activity.finish();
    }
}
