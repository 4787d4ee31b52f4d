/*
 * Opens JoinGroupActivity for a group invitation. The chat's circle-group extra is copied into a
 * ContentExtra, and Gson serializes it into the group extra. The sender's icon, the message text,
 * the chat's retry mark and the Chat itself go along with it.
 */
package com.selvono.android.common.ui.message;

import android.content.Intent;
import android.view.View;

import com.google.myjson.Gson;
import com.selvono.android.colleagues.entity.ContentExtra;
import com.selvono.android.colleagues.ui.JoinGroupActivity;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ContentCircleGroupExtraEntity;

/**
 * A group invitation's row: opens JoinGroupActivity, where the invitee accepts it. The invited group
 * goes as the extra's circle; an invitation already accepted (its chat marked retry) shows as joined.
 */
class InviteClickListener implements View.OnClickListener {
    private final SystemMsgActivity activity;
    private final Chat chat;

    InviteClickListener(SystemMsgActivity activity, Chat chat) {
        this.activity = activity;
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        // The entity is read at click time. SystemMsgAdapter attaches this listener only when the
        // entity is non-null and an invite.
        ContentCircleGroupExtraEntity entity = chat.getContentCircleGroupExtraEntity();
        ContentExtra group = new ContentExtra();
        // The group's id and name fill the circle fields of the ContentExtra.
        group.setCircleId(entity.getCircleGroupId());
        group.setCircleName(entity.getCircleGroupName());
        group.setNickName(entity.getNickName());
        Intent intent = new Intent(activity, JoinGroupActivity.class);
        intent.putExtra("group", new Gson().toJson(group));
        intent.putExtra("isPass", chat.isRetry());
        intent.putExtra("senderIcon", chat.getSenderIcon());
        intent.putExtra("senderContent", chat.getContent());
        // The Chat object itself is an extra, so Chat must be Serializable or Parcelable for this
        // putExtra to compile.
        intent.putExtra("chat", chat);
        activity.startActivity(intent);
    }
}
