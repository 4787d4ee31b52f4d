/*
 * Finishes joining a group. When the meta status is 0, the activity's chat is marked for retry,
 * saved to both the colleague chat store and the general chat store, a toast is shown and the
 * screen closes. Any other status does nothing, and a failure shows an error toast.
 */
package com.selvono.android.colleagues.ui;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class JoinGroupCallback implements Callback<EntityWrapper> {

    final JoinGroupActivity activity;

    JoinGroupCallback(JoinGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showError(activity, message);
    }

    @Override
    public void onSuccess(EntityWrapper response) {
        if (response.getMeta().getStatus() == 0) {
            activity.chat.setRetry(true);
            AppModel.getInstance().getColleagueChatApi().saveChat(activity.chat);
            AppModel.getInstance().getChatApi().saveChat(activity.chat);
            ToastUtils.show(activity, "加入成功");
            activity.finish();
        }
    }

}
