/*
 * Watches the chat input for a freshly typed "@" in a group chat. When it sees one, it removes the
 * "@" and opens SelectCircleMemberActivity with the group members from the cache. An
 * AtMemberLoader is attached so the picker can also refresh those members from the server.
 */
package com.selvono.android.common.ui.communicate;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class AtMentionTextWatcher implements TextWatcher {
        final ChatCommunicationActivity activity;

        AtMentionTextWatcher(ChatCommunicationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
            // Only plain insertions are examined, where nothing was replaced and something was
            // added, and the inserted text must be exactly "@". Pasting "@bob" or typing "@" over
            // a selection does not open the picker.
            if (before == 0 && count > 0) {
                String curstr = s.subSequence(start, start + count).toString();
                if ("@".equals(curstr)) {
                    ChatGroupInfo cgi = AppModel.getInstance()
                            .getChatGroupCacheApi().getGroup(ChatCommunicationActivity.chatGroupId);
                    // The picker opens only when the cache holds this group with at least one
                    // member. With no cached entry, nothing happens and the "@" stays in the text.
                    if (cgi != null && cgi.getGroupMembers() != null
                            && cgi.getGroupMembers().size() > 0) {
                        List<CircleMember> ms = AppModel.getInstance()
                                .getChatGroupCacheApi().toCircleMembers(cgi.getGroupMembers());
                        String editText = activity.inputEditText.getText().toString();
                        // Drop the typed "@"; the chosen member is filled in afterwards
                        editText = editText.substring(0, start) + editText.substring(start + count);
                        activity.inputEditText.setText(editText);
                        // The cached members are the picker's starting list. Chosen members are
                        // reported to activity.chatServiceListener through the delegate.
                        SelectCircleMemberActivity.startWithUsers(activity,
                                "选择回复的人", new CircleMemberSelectDelegate(
                                        activity.chatServiceListener,
                                        new AtMemberLoader(this)), ms);
                    }

                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
