package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.provider.dao.MyDatabase;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The chat jobs through the chat facades AppModel builds and the IM stand-in, against the backend
 * replacement started in-process: Alice logs in (which connects her IM client), Bob is another user.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private BackendServer server;
    private Store store;
    private Activity activity;
    private Store.User alice;
    private Store.User bob;
    private RongIMClient bobClient;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ServerTarget.use(server);
        store = server.getStore();
        alice = store.addUser("13700000001", "Alice");
        alice.password = "alice-pw";
        bob = store.addUser("13700000002", "Bob");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskResult<LoginWrapper> login = new TaskResult<LoginWrapper>();
        AppModel.getInstance().getUserApi().loginWithPassword(activity, login, alice.phone, "alice-pw");
        assertEquals(0, login.await().getMeta().getStatus());
        waitFor("Alice's IM client connects", () -> AppModel.getInstance().getProviderDao().isConnected());
    }

    @After
    public void tearDown() {
        AppModel.getInstance().getProviderDao().disconnect();
        if (bobClient != null) {
            bobClient.disconnect();
        }
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Chat text(String content) {
        Chat chat = new Chat();
        chat.setContentType(1);
        chat.setContent(content);
        return chat;
    }

    /** Sends the chat as the chat screen does; the result reaches the returned callback. */
    private TaskResult<Chat> send(Chat chat) {
        TaskResult<Chat> sent = new TaskResult<Chat>();
        AppModel.getInstance().getChatApi().sendChat(activity, sent, null, false, chat);
        return sent;
    }

    /** The messages waiting for the user whose type has this tag. */
    private List<Store.ImMessage> waiting(Store.User user, String tag) {
        List<Store.ImMessage> found = new ArrayList<Store.ImMessage>();
        for (Store.ImMessage m : store.pendingIm(user.id)) {
            if (tag.equals(m.tag())) {
                found.add(m);
            }
        }
        return found;
    }

    /** The stored chats with this content. */
    private static List<Chat> stored(String content) {
        try {
            return MyDatabase.getChatDao().queryForEq("Content", content);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String textOf(Store.ImMessage m) throws Exception {
        return new JSONObject(new String(Base64.getDecoder().decode(m.content()), StandardCharsets.UTF_8))
                .getString("content");
    }

    @Test
    public void aPrivateTextWaitsOnTheServerForItsTarget() throws Exception {
        Chat chat = text("明天九点开会");
        chat.setReceiverId(bob.id);
        TaskResult<Chat> sent = send(chat);
        sent.await();

        List<Store.ImMessage> texts = waiting(bob, "Text");
        assertEquals(1, texts.size());
        assertEquals("PRIVATE", texts.get(0).type());
        assertEquals(String.valueOf(alice.id), texts.get(0).targetId());
        assertEquals("明天九点开会", textOf(texts.get(0)));
        assertEquals(2, AppModel.getInstance().getChatApi().getChatById(chat.getId()).getStatus());
    }

    @Test
    public void aTextFromBobIsStoredCountedUnreadAndBroadcast() throws Exception {
        bobClient = RongIMClient.connect(bob.imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(ErrorCode errorCode) {
            }
        });
        final boolean[] delivered = new boolean[1];
        bobClient.sendMessage(RongIMClient.ConversationType.PRIVATE, String.valueOf(alice.id), new TextMessage("收到"),
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onProgress(int messageId, int percent) {
                    }

                    @Override
                    public void onSuccess(int messageId) {
                        delivered[0] = true;
                    }

                    @Override
                    public void onError(int messageId, ErrorCode errorCode) {
                    }
                });
        // Storing ends with the broadcast, which the manifest's ChatMessageReceiver turns into a notification.
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("Bob's text is stored for Alice and notified",
                () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(delivered[0]);

        Chat stored = stored("收到").get(0);
        assertEquals(bob.id, stored.getSenderId());
        assertEquals("Bob", stored.getSenderName());
        assertEquals(2, stored.getRead());

        Chat row = null;
        for (Chat c : AppModel.getInstance().getChatApi().getChatsByKey("COLLEAGUE_ACTION_NAME_IM")) {
            if (c.getSenderId() == bob.id) {
                row = c;
            }
        }
        assertEquals("收到", row.getContent());
        assertEquals(1, row.getUnReadNum());

        boolean broadcast = false;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            Chat carried = (Chat) intent.getSerializableExtra("COLLEAGUE_EXTRA_CHAT");
            broadcast |= "COLLEAGUE_ACTION_NAME_IM".equals(intent.getAction()) && carried != null
                    && "收到".equals(carried.getContent());
        }
        assertTrue("no COLLEAGUE_ACTION_NAME_IM broadcast carried the chat", broadcast);
    }

    @Test
    public void aGroupTextWaitsForTheOtherMember() throws Exception {
        TaskResult<ChatGroupInfoWrapper> created = new TaskResult<ChatGroupInfoWrapper>();
        AppModel.getInstance().getChatGroupDao().createChatGroup(activity, created, String.valueOf(bob.id));
        ChatGroupInfo group = created.await().getResponse();
        assertEquals(2, group.getGroupMembers().size());

        Chat chat = text("大家好");
        chat.setGroupId(group.getGroupId());
        TaskResult<Chat> sent = send(chat);
        sent.await();

        List<Store.ImMessage> texts = waiting(bob, "Text");
        assertEquals(1, texts.size());
        assertEquals("GROUP", texts.get(0).type());
        assertEquals(group.getGroupId(), texts.get(0).targetId());
        assertEquals(alice.id, texts.get(0).senderId());
        assertEquals("大家好", textOf(texts.get(0)));
    }

    @Test
    public void aTextToAnUnknownUserEndsInTheSendError() throws Exception {
        Chat chat = text("有人吗");
        chat.setReceiverId(9999);
        TaskResult<Chat> sent = send(chat);
        waitFor("the send callback hears the outcome", () -> sent.done);

        assertEquals("发送失败", sent.failure);
        assertEquals(3, AppModel.getInstance().getChatApi().getChatById(chat.getId()).getStatus());
    }
}
