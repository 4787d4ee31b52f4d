/*
 * Finishes an invite-type change on CircleInfoActivity. Both outcomes clear requestPending so
 * another change can be sent. On success the two icons are switched to match activity.inviteType,
 * the type is written into circleDetail, and the updated detail is posted on the default EventBus
 * under the key updateMyCircleInfo.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class CircleInviteTypeCallback implements Callback<EntityWrapper> {

    final CircleInfoActivity activity;

    CircleInviteTypeCallback(CircleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper result) {
        activity.requestPending = false;
        // A value of 0 shows allIcon and hides onlyIcon, and 1 does the reverse; any other value
        // leaves both icons as they were.
        if (activity.inviteType == 0) {
            activity.onlyIcon.setVisibility(View.GONE);
            activity.allIcon.setVisibility(View.VISIBLE);
        } else if (activity.inviteType == 1) {
            activity.onlyIcon.setVisibility(View.VISIBLE);
            activity.allIcon.setVisibility(View.GONE);
        }
        // Subscribers recognise this event by its single map key, so the key string must match the
        // one they look for.
        Map<String, Object> data = new HashMap<String, Object>();
        activity.circleDetail.setInviteType(activity.inviteType);
        data.put("updateMyCircleInfo", activity.circleDetail);
        EventBus.getDefault().post(data);
    }

    @Override
    public void onFailure(String err) {
        activity.requestPending = false;
        ToastUtils.showError(activity, err);
    }
}
