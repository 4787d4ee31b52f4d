package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class ReportSubmitCallback implements Callback<EntityWrapper> {
    final UserReportAcitivity activity;

    ReportSubmitCallback(UserReportAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        // Only an accepted reply toasts and closes. A null success leaves the screen open; a
        // refusal shows the server's message, as a failure does.
        if (wrapper != null && wrapper.getMeta().getStatus() != 0) {
            onFailure(wrapper.getMeta().getMsg());
        } else if (wrapper != null) {
            ToastUtils.showToast(activity, "提交成功");
            activity.finish();
        }
    }

    @Override
    public void onFailure(String error) {
        // Failure keeps the screen open so the user can try again.
        ToastUtils.showError(activity, error);
    }
}
