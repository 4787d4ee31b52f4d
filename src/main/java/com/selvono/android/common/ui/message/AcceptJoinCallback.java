/*
 * Handles the reply to a join-request decision. Only a reply whose meta message is exactly "Ok"
 * marks the chat at activity.count as accepted (feedback status 1), switches the row in
 * activity.viewHolder to the accepted text and stores the chat through the chat API. Both fields
 * must have been set by a click listener before the request was sent. A failure only shows the
 * message as a toast.
 */
package com.selvono.android.common.ui.message;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ContentCircleGroupExtraEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AcceptJoinCallback implements Callback<EntityWrapper> {
    AcceptJoinCallback(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        if (wrapper != null) {
            wrapper.getMeta().getMsg();
            // Any other message, including null, leaves the row and the stored chat unchanged.
            if ("Ok".equals(wrapper.getMeta().getMsg())) {
                // count indexes chatList, so it must still be a valid position in the list as it
                // is now.
                Chat chat = (Chat)this.activity.chatList.get(this.activity.count);
                ContentCircleGroupExtraEntity extraEntity = chat.getContentCircleGroupExtraEntity();
                extraEntity.setFeedbackStatus(1);
                chat.setContentCircleGroupExtraEntity(extraEntity);
                // Raw visibility values: 0 is View.VISIBLE and 8 is View.GONE. The apply layout
                // and the result text show, while the single-content text and the default view
                // hide.
                this.activity.viewHolder.layoutApply.setVisibility(0);
                this.activity.viewHolder.tvSingleContent.setVisibility(8);
                this.activity.viewHolder.tvOkContent.setVisibility(0);
                this.activity.viewHolder.tvOkContent.setText("您已同意其加入");
                this.activity.viewHolder.layoutDefaultView.setVisibility(8);
                // Writing the chat back keeps the new feedback status with it.
                AppModel.getInstance().getChatApi().updateChat(chat);
            }

        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showToast(this.activity.context, message);
    }

    final SystemMsgActivity activity;
}
