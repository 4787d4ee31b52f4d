package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user jobs (registration by phone, password login, profile change) through the facades
 * AppModel builds, against the backend replacement started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

    private BackendServer server;
    private Store store;
    private Activity activity;
    private SessionManager accounts;

    @Before
    public void setUp() {
        server = BackendServer.start(0);
        ServerTarget.use(server);
        store = server.getStore();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        accounts = AppModel.getInstance().getUserApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int status(EntityWrapper wrapper) {
        return wrapper.getMeta().getStatus();
    }

    @Test
    public void registersByPhoneThenLogsInWithThePassword() throws Exception {
        String phone = "13900000001";
        TaskResult<EntityWrapper> check = new TaskResult<EntityWrapper>();
        accounts.requestVerifyCode(activity, check, phone);
        assertEquals(1000101, status(check.await()));

        TaskResult<EntityWrapper> sent = new TaskResult<EntityWrapper>();
        accounts.requestVerifyCodeWithType(activity, sent, phone, 0);
        assertEquals(0, status(sent.await()));
        String captcha = server.lastCaptcha(phone);

        TaskResult<MatchWrapper> match = new TaskResult<MatchWrapper>();
        accounts.matchUser(activity, match, phone, captcha);
        assertTrue(match.await().getResponse());

        TaskResult<LoginWrapper> registered = new TaskResult<LoginWrapper>();
        accounts.loginWithAccount(activity, registered, phone, "Dora", "", captcha, "dora-pw", false);
        assertEquals(0, status(registered.await()));
        accounts.logout();
        assertNull(accounts.getLogin());

        TaskResult<LoginWrapper> login = new TaskResult<LoginWrapper>();
        accounts.loginWithPassword(activity, login, phone, "dora-pw");
        assertEquals(0, status(login.await()));
        Login stored = accounts.getLogin();
        assertEquals(store.userByPhone(phone).id, stored.getUserID());
        assertEquals(login.value.getResponse().getToken(), stored.getToken());
        assertTrue(accounts.isLoggedIn());

        // the login starts the push service, whose client id reaches the server through GetUiReceiver
        for (int i = 0; i < 500 && store.userByPhone(phone).clientId == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(store.userByPhone(phone).clientId);
    }

    @Test
    public void aWrongPasswordReachesTheCallbackWithTheServersStatus() throws Exception {
        store.addUser("13900000002", "Eve").password = "right";
        TaskResult<LoginWrapper> login = new TaskResult<LoginWrapper>();
        accounts.loginWithPassword(activity, login, "13900000002", "wrong");
        LoginWrapper wrapper = login.await();
        assertEquals(1, status(wrapper));
        assertEquals("密码错误", wrapper.getMeta().getMsg());
        assertNull(accounts.getLogin());
    }

    @Test
    public void aProfileChangeIsReadBackThroughUserDetail() throws Exception {
        Store.User fay = store.addUser("13900000003", "Fay");
        fay.password = "fay-pw";
        TaskResult<LoginWrapper> login = new TaskResult<LoginWrapper>();
        accounts.loginWithPassword(activity, login, fay.phone, "fay-pw");
        assertEquals(0, status(login.await()));

        TaskResult<EntityWrapper> changed = new TaskResult<EntityWrapper>();
        AppModel.getInstance().getNoticeApi().updateNickname(activity, changed, "Fay Li");
        assertEquals(0, status(changed.await()));

        TaskResult<UserDetailWrapper> detail = new TaskResult<UserDetailWrapper>();
        accounts.refreshUserDetail(activity, detail, fay.id, 0, 0);
        assertEquals("Fay Li", detail.await().getResponse().getNickName());
    }
}
