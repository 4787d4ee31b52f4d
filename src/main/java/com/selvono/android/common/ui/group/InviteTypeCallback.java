/*
 * Applies a successful change of a group's invite type on GroupInfoActivity: it clears the
 * updating flag, toggles the two check marks and broadcasts the updated group.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class InviteTypeCallback implements Callback<EntityWrapper> {
    final GroupInfoActivity activity;

    InviteTypeCallback(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onSuccess(EntityWrapper p) {
        // The updating flag is cleared on success and on failure alike.
        activity.updating = false;

        // Type 0 shows allCheck and type 1 shows onlyCheck; any other value leaves both marks as
        // they were.
        if (activity.inviteType == 0) {
            activity.onlyCheck.setVisibility(View.GONE);
            activity.allCheck.setVisibility(View.VISIBLE);
        } else if (activity.inviteType == 1) {
            activity.onlyCheck.setVisibility(View.VISIBLE);
            activity.allCheck.setVisibility(View.GONE);
        }

        Map<String, Object> map = new HashMap<String, Object>();

        // The new type is written into groupEntity and posted under the key "updateMyGroupInfo"
        // for event bus subscribers; this happens whatever the type value is.
        activity.groupEntity.setInviteType(activity.inviteType);
        map.put("updateMyGroupInfo", activity.groupEntity);
        EventBus.getDefault().post(map);
    }

    @Override
    public void onFailure(String error) {
        activity.updating = false;
        ToastUtils.showError(activity, error);

    }
}
