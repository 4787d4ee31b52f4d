/*
 * Keeps a RongIMClient connection for the logged-in user and turns group prompt messages into
 * saved Chat records, keeping the cached group member lists in step. Construction calls connect.
 * With a stored RongCloud token, connect starts the connection, registers the message types and
 * attaches the status and receive listeners; without one, it asks the user API for a token through
 * TokenCallback. handleGroupPrompt reads the group info and member list carried as JSON in a
 * ChatGroupPromt, updates the group cache through mergeGroupMembers or addGroupMembers depending
 * on the prompt type, and saves the chat. The flags and currentUserId are package-private, so the
 * callback objects given this instance can read and set them.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;

import com.devsmart.android.StringUtils;
import com.google.myjson.Gson;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.rongyun.ChatGroupPromt;
import com.selvono.android.common.model.entity.rongyun.CircleGroup;
import com.selvono.android.common.model.entity.rongyun.WorkModuleMsg;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class ChatManager {

    RongIMClient client;
    /**
     * Nothing in this class sets connected after initialization; isConnected reports whatever
     * value it holds.
     */
    boolean connected = false;
    boolean connecting = false;
    boolean listening = false;
    String currentUserId = "";
    boolean reconnecting = false;
    boolean ready = false;
    /**
     * Created once, at field initialization, so every setupListeners call attaches the same
     * listener instance; it receives this before the constructor body has run.
     */
    RongIMClient.OnReceiveMessageListener messageListener = new ReceiveMessageListener(
            this);

    Context context;

    public ChatManager(Context context) {
        // The context must be stored before connect runs, because the token-fetch branch passes it
        // to fetchRongCloudToken.
        this.context = context;
        ready = true;
        connect();

    }

    public RongIMClient getClient() {
        return client;
    }

    public void connect() {
        // Does nothing unless a user is logged in, and this method does not retry later by itself.
        if (AppModel.getInstance().getUserApi().isLoggedIn()) {
            try {
                String rongCloudToken = AppModel.getInstance().getUserApi()
                        .getUserDetail().getRongCloudToken();

                // A token for which StringUtils.a is false is used at once; otherwise the user API
                // is asked for one and TokenCallback receives the result.
                if (!StringUtils.a(rongCloudToken)) {
                    connectWithToken(rongCloudToken);
                    // Registration runs after the connect call and before setupListeners. If it
                    // throws, the catch below skips setupListeners, so no receive listener is
                    // attached on this attempt.
                    registerMessageTypes();

                    setupListeners();
                } else {
                    AppModel.getInstance().getUserApi().fetchRongCloudToken(context,
                            new TokenCallback(this));
                }
            } catch (Exception ex) {
                // Any exception in this block, for example from getUserDetail or
                // registerMessageTypes, is only printed, and connect returns normally.
                ex.printStackTrace();
            }
        }
    }

    final void registerMessageTypes()
            throws AnnotationNotFoundException {
        // Registers six content classes, the custom WorkModuleMsg, CircleGroup and ChatGroupPromt
        // along with the built-in text, voice and image messages; AnnotationNotFoundException
        // propagates to connect.
        RongIMClient.registerMessageType(WorkModuleMsg.class);
        RongIMClient.registerMessageType(TextMessage.class);
        RongIMClient.registerMessageType(VoiceMessage.class);
        RongIMClient.registerMessageType(ImageMessage.class);
        RongIMClient.registerMessageType(CircleGroup.class);
        RongIMClient.registerMessageType(ChatGroupPromt.class);
    }

    void connectWithToken(String rongCloudToken) {
        // While connecting is true, further calls are ignored. This class only reads the flag; the
        // token callbacks clear it.
        if (!connecting) {
            try {
                // client is replaced by whatever connect returns, and ConnectCallbackImpl gets
                // this instance to report the outcome; if connect throws, client keeps its
                // previous value.
                client = RongIMClient.connect(rongCloudToken,
                        new ConnectCallbackImpl(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void setupListeners() {

        // The status listener is set on RongIMClient statically on every call, whether or not a
        // client exists.
        RongIMClient.setConnectionStatusListener(new ConnectionStatusHandler(
                this));

        // client is null when no connect call has returned one yet, for example if the first
        // attempt threw or was skipped while connecting; then no receive listener is attached on
        // this call.
        if (client != null) {
            client.setOnReceiveMessageListener(messageListener);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * The last connect error: ConnectCallbackImpl stores its error code in currentUserId.
     */
    public String getErrorMessage() {
        return currentUserId;
    }


    void handleGroupPrompt(Chat entity, ChatGroupPromt prompt) {
        // Returns without saving anything when StringUtils.a holds for the group info JSON.
        if (StringUtils.a(prompt.getGroupInfo())) {
            return;
        }

        entity.setForumId(prompt.getCircleId());
        Gson gson = new Gson();
        ChatGroupInfo info = gson.fromJson(prompt.getGroupInfo(),
                ChatGroupInfo.class);
        // If Gson yields null from the JSON, the cached group for the prompt's group id is used
        // instead, and info may still be null after that.
        if (info == null) {
            info = AppModel.getInstance().getChatGroupCacheApi()
                    .getGroup(prompt.getGroupId());
        }

        List<ChatGroupUser> users = null;
        if (!StringUtils.a(prompt.getTargetMembers())) {
            // users stays null when StringUtils.a holds for the target members; the Type from
            // ChatGroupUserListType lets Gson build a List of ChatGroupUser.
            users = gson.fromJson(prompt.getTargetMembers(), new ChatGroupUserListType(this).getType());
        }
        if (info != null) {
            entity.setGroupId(info.getGroupId());
            entity.setGroupIcon(info.getGroupIcon());
        }

        entity.setMsgType(1);
        entity.setContentType(0);
        entity.setContent(prompt.getContent());
        entity.setSenderId(prompt.getSourceUserId());
        // The prompt's group id is set after the info's id, so it is the value the chat keeps.
        entity.setGroupId(prompt.getGroupId());

        // Types 2 and 3 go to mergeGroupMembers and types 4 and 5 to addGroupMembers; for these
        // four, missing info returns without saving the chat. Type 1 and any other value still
        // reach saveChat, even without info.
        switch (prompt.getType()) {
            case 1:

                // For type 1 the listed users replace the info's member list, but only when that
                // list is non-empty and info exists.
                if (users != null && users.size() > 0 && info != null) {
                    info.setGroupMembers(users);
                }

                if (info != null) {
                    // check whether is exist group
                    ChatGroupInfo groupInfo = AppModel.getInstance()
                            .getChatGroupCacheApi().getGroup(prompt.getGroupId());
                    // A group that is already cached is left untouched; only a group not yet
                    // cached is saved.
                    if (groupInfo == null) {
                        AppModel.getInstance().getChatGroupCacheApi().saveGroup(info);
                    }
                    // The group name falls back to the temporary name when StringUtils.a holds for
                    // the real name; the two member helpers use the same rule.
                    entity.setGroupName(!StringUtils.a(info
                            .getGroupName()) ? info.getGroupName() : info
                            .getTempGroupName());
                }
                break;
            case 2:
                if (info != null) {
                    mergeGroupMembers(info, users, entity);
                } else {
                    return;
                }
                break;
            case 3:
                if (info != null) {
                    mergeGroupMembers(info, users, entity);
                } else {
                    return;
                }
                break;
            case 4:
                if (info != null) {
                    addGroupMembers(info, users, entity);
                } else {
                    return;
                }
                break;
            case 5:
                if (info != null) {
                    addGroupMembers(info, users, entity);
                } else {
                    return;
                }
                break;
        }
        // save chat
        AppModel.getInstance().getChatApi().saveChat(entity);
    }

    /**
     * The prompt's info, not the cached copy, is edited and saved; the cached copy is only checked
     * for existence. When the group is not cached and the current user is among newUsers,
     * deleteGroup is called for that id.
     */
    private void addGroupMembers(ChatGroupInfo info,
                                 List<ChatGroupUser> newUsers, Chat entity) {

        // check whether is exist group
        ChatGroupInfo groupInfo = AppModel.getInstance()
                .getChatGroupCacheApi().getGroup(info.getGroupId());
        if (groupInfo != null) {
            // Nothing is changed or saved when either list is null.
            if (info.getGroupMembers() != null && newUsers != null) {
                info.getGroupMembers().addAll(newUsers);

                // After addAll, every entry whose user id matches a new user is removed, whether
                // appended or original. Example: members A,B with newUsers B become A,B,B; index 1
                // is removed, i steps back, the next B at index 1 is removed, and A alone remains.
                for (int i = 0; i < info.getGroupMembers().size(); i++) {

                    for (ChatGroupUser removeMember : newUsers) {
                        if (((ChatGroupUser) info.getGroupMembers().get(i))
                                .getUserId() == removeMember.getUserId()) {

                            info.getGroupMembers().remove(i);
                            // Stepping i back after remove makes the loop re-check the element
                            // that shifted into index i; break stops comparing that position after
                            // its first match.
                            i--;
                            break;
                        }
                    }
                }

                info.setGroupMembers(info.getGroupMembers());

                AppModel.getInstance().getChatGroupCacheApi().saveGroup(info);
            }
        } else {
            if (isCurrentUserIn(newUsers)) {
                AppModel.getInstance().getChatGroupCacheApi()
                        .deleteGroup(info.getGroupId());
            }
        }

        entity.setGroupName(!StringUtils.a(info.getGroupName()) ? info
                .getGroupName() : info.getTempGroupName());
    }

    /**
     * When the group is cached, newUsers are appended to the prompt's member list as they are and
     * the result is saved, and nothing is saved if either list is null. When it is not cached, the
     * info is saved only if the current user is among newUsers.
     */
    private void mergeGroupMembers(ChatGroupInfo info,
                                   List<ChatGroupUser> newUsers,
                                   Chat entity) {
        // check whether is exist group
        ChatGroupInfo groupInfo = AppModel.getInstance()
                .getChatGroupCacheApi().getGroup(info.getGroupId());
        if (groupInfo != null) {
            if (info.getGroupMembers() != null && newUsers != null) {
                info.getGroupMembers().addAll(newUsers);
                info.setGroupMembers(info.getGroupMembers());

                AppModel.getInstance().getChatGroupCacheApi().saveGroup(info);
            }
        } else {
            if (isCurrentUserIn(newUsers)) {
                AppModel.getInstance().getChatGroupCacheApi().saveGroup(info);
            }
        }

        entity.setGroupName(!StringUtils.a(info.getGroupName()) ? info
                .getGroupName() : info.getTempGroupName());
    }

    /**
     * Compares with the logged-in user's id. A null list gives false.
     */
    private boolean isCurrentUserIn(List<ChatGroupUser> users) {
        int currentUserID = AppModel.getInstance()
                .getUserApi().getLogin().getUserID();
        if (users != null) {
            for (ChatGroupUser user : users) {
                if (user.getUserId() == currentUserID) {
                    return true;
                }
            }
        }
        return false;
    }

    void loadHistory(Chat entity, int historyGroups) {
        // Starts a callback-based circle member lookup for historyGroups; CircleMemberCallback
        // gets this manager and the chat entity to handle the reply.
        AppModel.getInstance().getUserApi()
                .getCircleMember(context, new CircleMemberCallback(this, entity), historyGroups);
    }

    public void disconnect() {
        // Does nothing before a client exists. client is not cleared afterwards, so getClient
        // still returns the disconnected client.
        if (client != null) {
            client.disconnect();
        }
    }
}
