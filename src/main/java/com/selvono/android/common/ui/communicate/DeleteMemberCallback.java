/*
 * Handles the server's reply to removing one member from a chat group. On success it updates the
 * group and cache, broadcasts the change, and redraws the grid. On failure it shows the error. The
 * progress dialog is closed in both cases.
 */
package com.selvono.android.common.ui.communicate;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class DeleteMemberCallback implements Callback<EntityWrapper> {
        final ChatGroupInfoActivity activity;

        private final int memberId;

        DeleteMemberCallback(ChatGroupInfoActivity activity, int memberId) {
            this.activity = activity;
            this.memberId = memberId;
        }

        @Override
        public void onSuccess(EntityWrapper data) {
            activity.removingDialog.dismiss();
            // The member list is changed first, so the group saved and posted below already lacks
            // the removed member.
            activity.members.remove(memberId);
            activity.groupInfo.setGroupMembers(activity.members);
            AppModel.getInstance().getChatGroupCacheApi().saveGroup(activity.groupInfo);
            // Subscribers receive the updated group in a map under the key "deleGroupMember", sent
            // through the EventBus default instance.
            Map map = new HashMap();
            map.put("deleGroupMember", activity.groupInfo);
            EventBus.getDefault().post(map);
            activity.memberAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(String error) {
            activity.removingDialog.dismiss();
            ToastUtils.show(activity.context, error);
        }
    }
