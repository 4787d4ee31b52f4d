/*
 * Inserts the chosen members as mention text at the cursor of the post's content field. It also
 * appends their user ids to the activity's topicText, which PostClickListener sends with the post.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class AtMemberInsertCallback implements CircleMemberSelectDelegate.SelectionListener {
    final DynamicPostActivity activity;

    AtMemberInsertCallback(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersChosen(List<CircleMember> members) {
        // Example with members A (id 1), B (id 2) and C (id 3): the mention text becomes "A@B@C;"
        // and "1,2,3," is appended to topicText. With a single member only the i == 0 branch runs,
        // giving "A" with no closing ";".
        StringBuffer mentionName = new StringBuffer();
        
        int index = activity.contentEdit.getSelectionStart();
        StringBuffer topicMention = new StringBuffer(activity.topicText);
        
        // the first name follows the "@" already typed; the last one is closed with ";"
        for (int i = 0; i < members.size(); i++) {
            if (i == 0) {
                mentionName.append(members.get(i).getNickName());
                topicMention.append(String.valueOf(members.get(i).getUserId()) + ",");
            } else if (i == members.size() - 1) {
                mentionName.append("@" + members.get(i).getNickName() + ";");
                topicMention.append(String.valueOf(members.get(i).getUserId()) + ",");
            } else {
                mentionName.append("@" + members.get(i).getNickName());
                topicMention.append(String.valueOf(members.get(i).getUserId()) + ",");
            }
    
        }
        
        // The text goes in at the selection start, and the cursor is moved past it so typing
        // continues after the names.
        activity.contentEdit.getEditableText().insert(index, mentionName.toString());
        activity.contentEdit.setSelection(index + mentionName.toString().length());
    
        // topicText starts from its current value, so ids from earlier mentions are kept and the
        // list only grows.
        activity.topicText = topicMention.toString();
    }
}
