/*
 * Handles the server's answer to a name and description change. The progress dialog is dismissed
 * on every path. A status of 0 copies the new values into circleDetail, posts the refresh event
 * and closes the screen right away, unlike the icon callback, which stays open. Any other status
 * keeps the screen open so the user can try again.
 */
package com.selvono.android.common.ui.circle;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the result of changing the circle name and description.
 *
 * @see EditCircleActivity
 */
class EditCircleNameCallback implements Callback<EntityWrapper> {

    final EditCircleActivity activity;

    EditCircleNameCallback(EditCircleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper entityWrapper) {

        // progressDialog must already be set when the result arrives; it is dismissed before the
        // status check.
        activity.progressDialog.dismiss();

        if (entityWrapper.getMeta().getStatus() == 0) {
            ToastUtils.showMessage(activity, "修改成功");
            // newName and newDescription must be set on the activity before the request, since
            // they are read back here instead of from the response.
            activity.circleDetail.setCircleName(activity.newName);
            activity.circleDetail.setDescription(activity.newDescription);
            CircleDynamicController.needRefresh = false;
            // modified is set before building the event, so the map always carries true.
            activity.modified = true;
            Map<String, Boolean> params = new HashMap<String, Boolean>();
            params.put("refreshCircleDetail", activity.modified);
            // The event is posted here because finish below closes the screen without going
            // through EditCircleCloseListener.
            EventBus.getDefault().post(params);
            activity.finish();
        } else {
            // A nonzero status keeps the screen open with the entered text, so the user can try
            // again.
            ToastUtils.showMessage(activity, "修改失败");
        }
    }

    @Override
    public void onFailure(String info) {
        // A transport failure leaves circleDetail and modified unchanged.
        ToastUtils.showError(activity, info);
        activity.progressDialog.dismiss();
    }
}
