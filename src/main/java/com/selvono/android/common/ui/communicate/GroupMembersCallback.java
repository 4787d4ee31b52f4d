/*
 * Adapts a chat-group info reply into a member list for the member picker's callback. The members
 * are converted to CircleMember through the group cache API, and a failure is passed on unchanged.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;

import java.util.List;

class GroupMembersCallback implements
                Callback<ChatGroupInfoWrapper> {
    final AtMemberLoader loader;
    /**
     * The callback is held as a raw Callback, so the list it receives is not type-checked.
     */
    private final Callback callback;

                GroupMembersCallback(AtMemberLoader loader, Callback callback) {
                    this.loader = loader;
                            this.callback = callback;
                        }

                        @Override
                        public void onSuccess(ChatGroupInfoWrapper data) {
                            // If the reply is missing, has no member list, or has an empty member
                            // list, neither onSuccess nor onFailure is called. In that case the
                            // picker never receives an answer.
                            if (data != null && data.getResponse() != null
                                    && data.getResponse().getGroupMembers() != null
                                    && data.getResponse().getGroupMembers().size() > 0) {
                                List<CircleMember> results = AppModel.getInstance().getChatGroupCacheApi()
                                    .toCircleMembers(data.getResponse().getGroupMembers());
                                callback.onSuccess(results);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            callback.onFailure(error);
                        }
                    }
