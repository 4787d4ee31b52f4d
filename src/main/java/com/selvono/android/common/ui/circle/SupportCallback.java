/*
 * Applies the server's reply to a like or unlike. The supporter list is replaced, the detail gets
 * the new supporters and the total count, and its support flag is flipped. The sections are then
 * redrawn and a circle-list refresh event is posted.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.SupportUserWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class SupportCallback implements Callback<SupportUserWrapper> {
    final DynamicDetailActivity activity;

    SupportCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SupportUserWrapper result) {
        if (result != null && result.getResponse() != null) {
            activity.supportUsers.clear();
            activity.supportUsers.addAll(result.getResponse());

            activity.detail.setSupports(activity.supportUsers);
            activity.detail.setSupportNum(result.getTotalsize());
            // The flag is flipped locally rather than read from the reply, so each success must
            // answer exactly one toggle request.
            activity.detail.setIsSupport(!activity.detail.isIsSupport());
            activity.updateSectionVisibility();
            EventPoster.getInstance().postRefreshCircleDynamicList();
        }
    }

    @Override
    public void onFailure(String t) {
        ToastUtils.showError(activity.activity, t);
    }
}
