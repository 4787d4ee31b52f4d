/*
 * A Robolectric JUnit test that signs Alice in through the user API and waits until her chat
 * client reports a connection. It then sends a text to a receiver id the store never created, and
 * checks both the callback's failure text and the status stored for that chat.
 */
package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The chat send's error path through the chat facade AppModel builds and the IM stand-in, against
 * the backend replacement started in-process: Alice logs in (which connects her IM client). The
 * chat jobs themselves run through the screens in ChatScreenJobsTest.
 */
public class ChatJobsTest extends JobTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // store comes from JobTest. The password is set on the stored user so that the login below
        // can match it.
        Store.User alice = store.addUser("13700000001", "Alice");
        alice.password = "alice-pw";
        // A bare Activity, used only as the context the API calls take.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskResult<LoginWrapper> login = new TaskResult<LoginWrapper>();
        AppModel.getInstance().getUserApi().loginWithPassword(activity, login, alice.phone, "alice-pw");
        // Setup stops here unless the login response status is 0.
        assertEquals(0, login.await().getMeta().getStatus());
        until(() -> AppModel.getInstance().getChatManager().isConnected());
    }

    @Test
    public void aTextToAnUnknownUserEndsInTheSendError() throws Exception {
        Chat chat = new Chat();
        chat.setContentType(1);
        chat.setContent("有人吗");
        // No addUser call creates id 9999.
        chat.setReceiverId(9999);
        TaskResult<Chat> sent = new TaskResult<Chat>();
        AppModel.getInstance().getChatApi().sendChat(activity, sent, null, false, chat);
        until(() -> sent.done);

        assertEquals("发送失败", sent.failure);
        // The chat is looked up by the id it carries after sendChat, and its stored status must be
        // 3.
        assertEquals(3, AppModel.getInstance().getChatApi().getChatById(chat.getId()).getStatus());
    }
}
