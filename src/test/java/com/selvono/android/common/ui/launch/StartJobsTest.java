/*
 * Runs the first-start and account jobs from LaunchActivity on, with each test using its own phone
 * number on a fresh server. The jobs are: reaching the login screen, a password login that shows
 * the user's circle in the header, registration by phone (SMS captcha, password, profile), a wrong
 * captcha, switching accounts, and a changed password. The server-side effects are checked on the
 * store, and the app-side state through AppModel's user API.
 */
package com.selvono.android.common.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and the account jobs as the user runs them, from LaunchActivity on, against the
 * backend replacement started in-process.
 */
public class StartJobsTest extends JobTest {

    @Test
    public void theStartReachesTheLoginScreen() throws Exception {
        Activity screen = start();
        // Using the screen as the message names the screen reached, or "null" when none started
        // within the bound.
        assertTrue(String.valueOf(screen), screen instanceof LoginActivity);
    }

    @Test
    public void passwordLoginReachesTheMainScreenShowingTheUsersCircle() throws Exception {
        Activity main = logInAsMember("13900000011", "gil-pw", "研发部");
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // The header shows the name of the circle made in logInAsMember.
        assertEquals("研发部", ((TextView) main.findViewById(R.id.header_title)).getText().toString());
    }

    /** The register screen, the number confirmed, the code sent: the captcha screen. */
    private Activity captchaScreen(String phone) throws InterruptedException {
        // Goes from the login screen to the register screen, types the number, and taps next. It
        // then confirms the dialog that follows and returns the screen that stays, which is the
        // captcha screen.
        click(start().findViewById(R.id.btn_register));
        Activity register = Flow.followToScreen();
        type(register, R.id.editText_regisiterNumber, phone);
        click(register.findViewById(R.id.registerBtn));
        clickOk();
        return Flow.followToScreen();
    }

    @Test
    public void registrationByPhoneEndsLoggedIn() throws Exception {
        String phone = "13900000012";
        Activity captcha = captchaScreen(phone);
        // The code the server sent by SMS (it keeps the last one per number).
        type(captcha, R.id.captcha_input_chaptcha, server.lastCaptcha(phone));
        click(captcha.findViewById(R.id.btn_next));
        Activity password = Flow.followToScreen();
        type(password, R.id.setpsw_psw, "hal-pw");
        type(password, R.id.setpsw_again_psw, "hal-pw");
        click(password.findViewById(R.id.complete));
        Activity profile = Flow.followToScreen();
        type(profile, R.id.phoneRegister_userName, "Hal");
        click(profile.findViewById(R.id.tv_titlebar_right));
        // The screen reached here is not checked. The asserts check the app's login state and the
        // server's record instead.
        Flow.followToScreen();
        assertTrue(AppModel.getInstance().getUserApi().isLoggedIn());
        assertEquals(store.userByPhone(phone).id, AppModel.getInstance().getUserApi().getLogin().getUserID());
        // The server holds the password set during registration.
        assertEquals("hal-pw", store.userByPhone(phone).password);
    }

    @Test
    public void aWrongCaptchaShowsTheErrorAndStaysOnTheCaptchaScreen() throws Exception {
        Activity captcha = captchaScreen("13900000013");
        String sent = server.lastCaptcha("13900000013");
        // Always picks a code that differs from the one sent: "000000", or "111111" when the sent
        // code is "000000".
        type(captcha, R.id.captcha_input_chaptcha, sent.equals("000000") ? "111111" : "000000");
        click(captcha.findViewById(R.id.btn_next));
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("您输入的验证码有误"));
        // A null here shows the wrong code started no new screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(captcha.isFinishing());
    }

    /** 我 → 设置 → 切换账号: the login screen, and the server no longer pushes to this device for the user. */
    @Test
    public void switchingAccountsUnbindsThePushClientIdAndOpensTheLoginScreen() throws Exception {
        Activity main = logInAsMember("13900000015", "ivy-pw", "行政部");
        Store.User ivy = store.userByPhone("13900000015");
        // Waits for the binding first, so the later check for null cannot pass before the client
        // id was ever set.
        until(() -> ivy.clientId != null);
        Activity login = open(meRow(main, R.id.rela_me_setting), R.id.rela_change_account);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        until(() -> ivy.clientId == null);
        assertFalse(AppModel.getInstance().getUserApi().isLoggedIn());
    }

    @Test
    public void aChangedPasswordLogsInAfterwards() throws Exception {
        Activity main = logInAsMember("13900000014", "old-pw", "市场部");
        Activity change = open(meRow(main, R.id.rela_me_setting), R.id.layout_change_pswd);
        type(change, R.id.setlast_psw, "old-pw");
        type(change, R.id.setpsw_psw, "new-pw");
        type(change, R.id.setpsw_again_psw, "new-pw");
        click(change.findViewById(R.id.complete));
        Activity login = Flow.followToScreen();
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertFalse(AppModel.getInstance().getUserApi().isLoggedIn());
        // The login screen comes back with the number already filled in, so only the password is
        // typed.
        assertEquals("13900000014", ((EditText) login.findViewById(R.id.editText_regisiterNumber)).getText().toString());
        type(login, R.id.editText_passWord, "new-pw");
        click(login.findViewById(R.id.registerBtn));
        Activity again = Flow.followToScreen();
        assertTrue(String.valueOf(again), again instanceof MainActivity);
    }
}
