/*
 * Handles the reply to a feedback submission. On success it dismisses the loading dialog, shows a
 * toast and builds a chat record of the sent feedback from the current user's details. It then
 * saves that record through the chat API, posts a refresh of the customer-service message list and
 * closes the screen. On failure it dismisses the dialog and toasts the error, leaving the screen
 * and the text in place.
 */
package com.selvono.android.common.ui.homepage;

import android.view.LayoutInflater;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class FeedbackResultCallback implements Callback<EntityWrapper> {
	final FeedbackActivity activity;
    FeedbackResultCallback(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onSuccess(EntityWrapper response) {
        activity.loadingDialog.dismiss();
        ToastUtils.showLong(activity.context,
                R.string.success_feedback);
        // Inflated with no parent; the view travels with the chat record.
        final View rightView = LayoutInflater.from(
        		activity).inflate(
                R.layout.chat_right_item, null);
        final ChatEntity feedbackChat = new ChatEntity(
                new Chat());
        final UserDetail usetail = AppModel
                .getInstance().getUserApi()
                .getUserDetail();
        feedbackChat.setSenderIcon(usetail.getIcon());
        // The content is read again from the edit box at this point and trimmed, so it matches
        // what FeedbackSubmitListener sent unless the text changed in the meantime.
        feedbackChat.setContent(activity.feedbackEdit
                .getText().toString().trim());
        // Integer.parseInt throws NumberFormatException if the user ID is not a plain decimal
        // number.
        feedbackChat
                .setSenderId(Integer
                        .parseInt(usetail
                                .getUserID()));
        feedbackChat
                .setStatus(2);
        feedbackChat.setSenderName(usetail
                .getNickName());
        feedbackChat
                .setContentType(1);
        // For user ID "42" the group ID is "CUSTOMER_SERVICE_42", so every feedback record from
        // one user shares one group.
        feedbackChat.setGroupId("CUSTOMER_SERVICE_"
                + usetail.getUserID());
        feedbackChat.setReceiverId(0);
        feedbackChat
                .setRead(1);
        feedbackChat
                .setMsgType(1);
        feedbackChat.setSendTime(BitmapUtils.getCurrentTime());
        feedbackChat
                .setForumId(AppModel
                        .getInstance()
                        .getCircleApi()
                        .getCurrentCircleId());
        feedbackChat
        .setDbType(1);
        feedbackChat.setView(rightView);
        AppModel.getInstance().getChatApi()
                .saveChat(feedbackChat);
        EventPoster.getInstance().postRefreshCsMsgList();

        activity.finish();
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtils.showLong(activity.context, errorMsg);
    }
}
