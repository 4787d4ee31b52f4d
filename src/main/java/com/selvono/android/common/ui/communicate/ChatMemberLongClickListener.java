/*
 * On a long press of a member view, inserts a mention of that member into the chat input and moves
 * focus to the input.
 */
package com.selvono.android.common.ui.communicate;

import android.view.View;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.tongshiquan.R;

class ChatMemberLongClickListener implements View.OnLongClickListener {
    final ChatCommunicationActivity activity;

    ChatMemberLongClickListener(ChatCommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // The member must have been stored on the view under the tag id R.id.circle_member.
        CircleMember circleMember = (CircleMember) v.getTag(R.id.circle_member);
        activity.insertMention(circleMember);
        activity.inputEditText.requestFocus();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
