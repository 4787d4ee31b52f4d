package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * The chat send's error path through the chat facade AppModel builds and the IM stand-in, against
 * the backend replacement started in-process: Alice logs in (which connects her IM client). The
 * chat jobs themselves run through the screens in ChatScreenJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ServerTarget.use(server);
        Store.User alice = server.getStore().addUser("13700000001", "Alice");
        alice.password = "alice-pw";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskResult<LoginWrapper> login = new TaskResult<LoginWrapper>();
        AppModel.getInstance().getUserApi().loginWithPassword(activity, login, alice.phone, "alice-pw");
        assertEquals(0, login.await().getMeta().getStatus());
        waitFor("Alice's IM client connects", () -> AppModel.getInstance().getProviderDao().isConnected());
    }

    @After
    public void tearDown() {
        AppModel.getInstance().getProviderDao().disconnect();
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

    @Test
    public void aTextToAnUnknownUserEndsInTheSendError() throws Exception {
        Chat chat = new Chat();
        chat.setContentType(1);
        chat.setContent("有人吗");
        chat.setReceiverId(9999);
        TaskResult<Chat> sent = new TaskResult<Chat>();
        AppModel.getInstance().getChatApi().sendChat(activity, sent, null, false, chat);
        waitFor("the send callback hears the outcome", () -> sent.done);

        assertEquals("发送失败", sent.failure);
        assertEquals(3, AppModel.getInstance().getChatApi().getChatById(chat.getId()).getStatus());
    }
}
