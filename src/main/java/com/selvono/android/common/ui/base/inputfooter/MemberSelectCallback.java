/*
 * Inserts the chosen circle members as an @-mention at the cursor and appends each member's user
 * id plus a comma to the footer's mentionIds, which the next send carries.
 */
package com.selvono.android.common.ui.base.inputfooter;

import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;

import java.util.List;

class MemberSelectCallback implements CircleMemberSelectDelegate.SelectionListener {
    final CommentFooterFactory.CommentFooter owner;

    MemberSelectCallback(final CommentFooterFactory.CommentFooter commentFooter) {
        owner = commentFooter;
    }

    @Override
    public void onMembersChosen(List<CircleMember> member) {

        StringBuffer mention = new StringBuffer();
        int startPosition = owner.inputEdit.getSelectionStart();
        StringBuffer idBuilder = new StringBuffer(owner.mentionIds);
        // The typed @ already sits before the cursor, so the first name gets no @; each later name
        // gets one, and the last also gets ';'. Members A and B insert "A@B;", while a single
        // member inserts just "A" because the i == 0 branch wins.
        for (int i = 0; i < member.size(); i++) {
            if (i == 0) {
                mention.append(member.get(i).getNickName());
                idBuilder.append(member.get(i).getUserId() + ",");
            } else if (i == member.size() - 1) {
                mention.append("@" + member.get(i).getNickName() + ";");
                idBuilder.append(member.get(i).getUserId() + ",");
            } else {
                mention.append("@" + member.get(i).getNickName());
                idBuilder.append(member.get(i).getUserId() + ",");
            }
        }
        owner.inputEdit.getEditableText().insert(startPosition, mention.toString());
        // Moves the cursor to just after the inserted names.
        owner.inputEdit.setSelection(mention.toString().length() + startPosition);

        owner.mentionIds = idBuilder.toString();
    }

}
