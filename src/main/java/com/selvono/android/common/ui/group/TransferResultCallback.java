/*
 * Finishes the admin transfer for GroupInfoActivity, reaching the activity through the confirm
 * listener and then its select listener. A reply carrying a group counts as success, one without a
 * group as failure, and the loading dialog is closed in every case.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class TransferResultCallback implements Callback<MyGroupWrapper> {
    final TransferConfirmListener owner;

    TransferResultCallback(TransferConfirmListener transferConfirmListener) {
        owner = transferConfirmListener;
    }

    @Override
    public void onSuccess(MyGroupWrapper myGroupWrapper) {
        if (myGroupWrapper.getResponse() != null) {
            owner.owner.activity.loadingDialog.dismiss();
            ToastUtils.showSuccess(owner.owner.activity, "转让成功");
            owner.owner.activity.groupEntity = myGroupWrapper.getResponse();
            // The new group is posted under "refreshGroup" for subscribers, then this screen is
            // finished and a new GroupInfoActivity is started with that group.
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("refreshGroup", myGroupWrapper.getResponse());
            owner.owner.activity.eventBus.post(param);
            owner.owner.activity.finish();
            GroupInfoActivity.start(owner.owner.activity, owner.owner.activity.circleId, myGroupWrapper.getResponse());
        } else {
            // A reply without a group gets a fixed failure toast, while onFailure shows the error
            // text received.
            owner.owner.activity.loadingDialog.dismiss();
            ToastUtils.showError(owner.owner.activity, "转让失败");
        }

    }

    @Override
    public void onFailure(String error) {
        owner.owner.activity.loadingDialog.dismiss();
        ToastUtils.showError(owner.owner.activity, error);

    }
}
