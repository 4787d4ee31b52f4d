/*
 * Drives the sign-in screens end to end: recovering a password through an SMS code, a refused
 * password, the three-step guide on a first login, the banner raised when another device connects,
 * and the saved-number screen shown after a logout. Each test starts from start() and follows
 * screens with Flow.followToScreen or open. dialogShows checks the text of the latest dialog. back
 * replays leaving a screen, with Robolectric pausing and resuming the screen below.
 */
package com.selvono.android.common.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the login screen: a forgotten password, a refused password, the first-run
 * guide, the re-login banner when the user signs in on another device, and the saved-number login.
 */
public class AccountJobsTest extends JobTest {

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog has been shown yet or the latest one has been dismissed, so until
        // can poll it before any dialog exists.
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void aForgottenPasswordIsSetAfterAWrongCodeAndAMismatchAreRefused() throws Exception {
        Store.User fay = user("13900000201", "Fay", "fay-old");
        store.addCircle("Fay的圈子", fay.id);
        Activity login = start();
        click(login.findViewById(R.id.problem));
        // The problem button raises a list dialog, and its 忘记密码 row starts the recovery.
        clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), "忘记密码");
        Activity number = Flow.followToScreen();
        type(number, R.id.editText_regisiterNumber, fay.phone);
        click(number.findViewById(R.id.registerBtn));
        clickOk();
        Activity code = Flow.followToScreen();
        String sent = server.lastCaptcha(fay.phone);
        // Types a code sure to differ from the one sent: 111111 if 000000 was sent, otherwise
        // 000000.
        type(code, R.id.captcha_input_chaptcha, sent.equals("000000") ? "111111" : "000000");
        click(code.findViewById(R.id.btn_next));
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no new screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(code, R.id.captcha_input_chaptcha, sent);
        click(code.findViewById(R.id.btn_next));
        Activity password = Flow.followToScreen();
        type(password, R.id.setpsw_psw, "fay-new");
        // The confirmation differs from the password by one letter, which raises the mismatch
        // dialog.
        type(password, R.id.setpsw_again_psw, "fay-neu");
        click(password.findViewById(R.id.complete));
        assertTrue(dialogShows("两次输入的密码不一致"));
        // Dismisses the mismatch dialog before the corrected retry.
        clickOk();
        type(password, R.id.setpsw_again_psw, "fay-new");
        click(password.findViewById(R.id.complete));
        // Setting the new password also logs Fay in and lands on MainActivity.
        Activity main = Flow.followToScreen();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertEquals("fay-new", fay.password);
    }

    @Test
    public void aWrongPasswordShowsTheServersWordAndLogsNobodyIn() throws Exception {
        user("13900000202", "Gil", "gil-pw");
        Activity login = start();
        type(login, R.id.editText_regisiterNumber, "13900000202");
        type(login, R.id.editText_passWord, "gil-no");
        click(login.findViewById(R.id.registerBtn));
        // Waits for the dialog with the server's 密码错误, since the reply comes back asynchronously.
        until(() -> dialogShows("密码错误"));
        assertFalse(AppModel.getInstance().getUserApi().isLoggedIn());
    }

    @Test
    public void theGuideShowsOnTheFirstLoginUntilItsLastStep() throws Exception {
        Activity main = logInAsMember("13900000203", "gus-pw", "Gus的圈子");
        View guide = main.findViewById(R.id.re_introduction);
        assertTrue(guide.isShown());
        // Each click on the guide overlay advances it by one step.
        click(guide);
        // Lets layout run, so the widths compared below are measured.
        Flow.idle();
        // Step 2's mark lies over the 发现 tab.
        View mark = main.findViewById(R.id.tv_step2_discover);
        View discover = main.findViewById(R.id.tv_discover);
        assertTrue(mark.isShown());
        // Equal widths show that the mark is sized to the 发现 tab.
        assertEquals(discover.getWidth(), mark.getWidth());
        click(guide);
        assertTrue(main.findViewById(R.id.tv_step3_promt).isShown());
        click(guide);
        // After the third click the overlay is hidden.
        assertFalse(guide.isShown());
        // The bar is the feed's again: its title and the 「+」 menu.
        assertEquals("Gus的圈子", ((TextView) main.findViewById(R.id.header_title)).getText().toString());
        assertTrue(main.findViewById(R.id.iv_header_right1).isShown());
        assertNotNull(((ImageView) main.findViewById(R.id.iv_header_right1)).getDrawable());
        // Starting the app again no longer shows the guide.
        assertFalse(start().findViewById(R.id.re_introduction).isShown());
    }

    @Test
    public void aLoginOnAnotherDeviceRaisesTheReloginBanner() throws Exception {
        Activity main = logInAsMember("13900000204", "hal-pw", "Hal的圈子");
        Store.User hal = store.userByPhone("13900000204");
        // Waits for Hal's IM client to connect before a second client connects with the same
        // token.
        until(() -> hal.imClient != null);
        // A second connection with Hal's IM token under another client id is what raises the
        // banner.
        call("/im/connect", null, "token", hal.imToken, "client", "another-device");
        View banner = main.findViewById(R.id.rl_relogon);
        until(banner::isShown);
        assertTrue(shows(banner, "当前用户已在其他设备登录"));
        // The banner's button leads back to LoginActivity.
        Activity login = open(main, R.id.btn_relogon);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    @Test
    public void afterALogoutTheSavedNumberLogsInWithItsPassword() throws Exception {
        Activity main = logInAsMember("13900000205", "ivy-pw", "Ivy的圈子");
        click(meRow(main, R.id.rela_me_setting).findViewById(R.id.layout_exitly));
        assertFalse(AppModel.getInstance().getUserApi().isLoggedIn());
        Activity saved = start();
        // After a logout the app starts on the saved-number screen instead of the normal login.
        assertTrue(String.valueOf(saved), saved instanceof LoginSaveNumberActivity);
        assertEquals("+86 13900000205", ((TextView) saved.findViewById(R.id.loginPhone)).getText().toString());
        // 注册 opens the registration, and 忘记密码？ → 短信验证码登录 the SMS-code login; the user backs out of each.
        Activity register = open(saved, R.id.loginRegister);
        // Registration is opened with type 0; the default of -1 makes a missing extra fail
        // visibly.
        assertEquals(0, register.getIntent().getIntExtra("type", -1));
        back(register, saved);
        // The phone gives the password field the first focus (target SDK 22); Robolectric gives none.
        shadowOf(saved).setCurrentFocus(saved.findViewById(R.id.loginPassWord));
        click(saved.findViewById(R.id.renumberPassWord));
        Activity codeLogin = open(saved, R.id.login_louBaNumber);
        assertTrue(String.valueOf(codeLogin), codeLogin instanceof RegisterPhoneNumberActivity);
        // The SMS-code login uses RegisterPhoneNumberActivity with type 2.
        assertEquals(2, codeLogin.getIntent().getIntExtra("type", -1));
        back(codeLogin, saved);
        // Back on the screen its panel is hidden; opened again, its 手机号登录 leads to the login screen.
        assertFalse(saved.findViewById(R.id.login).isShown());
        click(saved.findViewById(R.id.changeNumber));
        // The regular login screen takes the same number and password, so Ivy logs in again.
        main = logIn(open(saved, R.id.login_phoneNumber), "13900000205", "ivy-pw");
        // 退出 closes every screen, the saved number's too.
        click(meRow(main, R.id.rela_me_setting).findViewById(R.id.layout_exitly));
        // The saved-number screen, still open below, is finished by this logout too.
        assertTrue(saved.isFinishing());
        saved = start();
        // Only the password is typed this time, since the number comes from the saved screen.
        type(saved, R.id.loginPassWord, "ivy-pw");
        Activity again = open(saved, R.id.phoneLogin);
        assertTrue(String.valueOf(again), again instanceof MainActivity);
    }

    /** The user backs out of the screen on top, and the screen under it, paused meanwhile, comes back. */
    private static void back(Activity top, Activity under) {
        // The screen below is paused first, as Android does while it is covered, so the resume
        // after the back press runs its onResume path.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(under);
        top.onBackPressed();
        // Fails when the back press did not finish the top screen.
        assertTrue(top + " is still open", top.isFinishing());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(under);
    }
}
