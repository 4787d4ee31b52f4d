/*
 * Fetches the current chat group's member list from the server whenever the member picker asks for
 * results, passing a GroupMembersCallback that turns the reply into CircleMember objects for the
 * picker's callback.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

class AtMemberLoader implements CircleMemberSelectDelegate.ResultCallback {
        final AtMentionTextWatcher textWatcher;

        AtMemberLoader(AtMentionTextWatcher textWatcher) {
            this.textWatcher = textWatcher;
        }

        @Override
        public void onResult(Callback<List<CircleMember>> callback) {
            // The group id is read from the static ChatCommunicationActivity.chatGroupId, so it
            // must be set before the picker asks for results.
            AppModel.getInstance()
                .getChatGroupApi().getChatGroupInfo(textWatcher.activity, new GroupMembersCallback(this, callback), ChatCommunicationActivity.chatGroupId);
        }
    }
