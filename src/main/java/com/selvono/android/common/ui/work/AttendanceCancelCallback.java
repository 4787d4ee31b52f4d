package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Reaches the activity through its listener. Success reloads content via loadContent, while
 * failure only shows a fixed error and reloads nothing.
 */
class AttendanceCancelCallback implements Callback<EntityWrapper>
{

    @Override
    public void onFailure(String errorMessage)
    {
        ToastUtils.showError(parent.activity.context, "\u53D6\u6D88\u6253\u5361\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u6253\u5361");
    }

    @Override
    public void onSuccess(EntityWrapper response)
    {
        ToastUtils.showSuccess(parent.activity.context, "\u672C\u6B21\u6253\u5361\u5DF2\u53D6\u6D88");
        parent.activity.loadContent();
    }

    final AttendanceCancelListener parent;

    AttendanceCancelCallback(AttendanceCancelListener listener)
    {
        parent = listener;
    }
}
