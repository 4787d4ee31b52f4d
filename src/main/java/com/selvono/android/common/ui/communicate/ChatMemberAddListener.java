/*
 * Receives the members chosen in the picker and inserts a mention of each one into the chat input
 * through activity.insertMention.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class ChatMemberAddListener implements CircleMemberSelectDelegate.SelectionListener {
    final ChatCommunicationActivity activity;

    ChatMemberAddListener(ChatCommunicationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersChosen(List<CircleMember> result) {
        // fill the text in edit text
        if (null != result && result.size() > 0) {
            // Members are inserted in the order the picker returns them. A null or empty result
            // leaves the input unchanged.
            for (CircleMember circleMember : result) {
                activity.insertMention(circleMember);
            }
        }
    }
}
