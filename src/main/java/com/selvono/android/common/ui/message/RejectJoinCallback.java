/*
 * Handles the reply to a reject decision. On a reply whose meta message is exactly "Ok", it sets
 * feedback status 2 on the chat at activity.count, shows the rejected text in the row held by
 * activity.viewHolder and stores the chat through the chat API. It relies on a click listener
 * having set count and viewHolder. Failures only toast the message.
 */
package com.selvono.android.common.ui.message;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ContentCircleGroupExtraEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class RejectJoinCallback implements Callback<EntityWrapper> {
    RejectJoinCallback(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EntityWrapper wrapper) {
        if (wrapper != null) {
            wrapper.getMeta().getMsg();
            // Messages other than "Ok", null included, change nothing.
            if ("Ok".equals(wrapper.getMeta().getMsg())) {
                // count must be a valid index into chatList at the time the reply arrives.
                Chat chat = (Chat)this.activity.chatList.get(this.activity.count);
                ContentCircleGroupExtraEntity extraEntity = chat.getContentCircleGroupExtraEntity();
                extraEntity.setFeedbackStatus(2);
                chat.setContentCircleGroupExtraEntity(extraEntity);
                // 0 is View.VISIBLE and 8 is View.GONE. The result text replaces the
                // single-content text and the default view.
                this.activity.viewHolder.layoutApply.setVisibility(0);
                this.activity.viewHolder.tvSingleContent.setVisibility(8);
                this.activity.viewHolder.tvOkContent.setVisibility(0);
                this.activity.viewHolder.tvOkContent.setText("您已拒绝其加入");
                this.activity.viewHolder.layoutDefaultView.setVisibility(8);
                // Stores the chat with its new status 2.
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
