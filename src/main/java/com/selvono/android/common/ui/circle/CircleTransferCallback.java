/*
 * Handles the reply to a creator transfer, and every path dismisses the loading dialog shown by
 * CircleTransferConfirmListener. A non-null response shows a success toast, posts the new detail
 * on the activity's event bus under refreshCircle, finishes the current info screen and starts a
 * new one for the same circle with the returned detail. A null response or a failure shows an
 * error toast and leaves the screen open.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class CircleTransferCallback implements Callback<CircleDetailWrapper> {
    final CircleTransferConfirmListener parent;

    CircleTransferCallback(CircleTransferConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(CircleDetailWrapper result) {
        if (result.getResponse() != null) {
            // parent.parent.activity is the CircleInfoActivity held by
            // CircleTransferMemberListener.
            parent.parent.activity.loadingDialog.dismiss();
            ToastUtils.showSuccess(parent.parent.activity, "转让成功");
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("refreshCircle", result.getResponse());
            parent.parent.activity.eventBus.post(map);
            parent.parent.activity.finish();
            CircleInfoActivity.start(parent.parent.activity, parent.parent.activity.circleId, result.getResponse());
        } else {
            parent.parent.activity.loadingDialog.dismiss();
            ToastUtils.showError(parent.parent.activity, "转让失败");
        }
    }

    @Override
    public void onFailure(String err) {
        parent.parent.activity.loadingDialog.dismiss();
        ToastUtils.showError(parent.parent.activity, err);
    }
}
