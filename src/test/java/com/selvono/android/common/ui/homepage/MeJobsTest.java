/*
 * Drives the screens behind the rows of the 我 tab end to end. Each test logs in, opens a row with
 * meRow, acts on the screen and then checks the screen, the Store's user record or the app's
 * settings. The text helper reads a TextView's current text for these checks. The notices test
 * also posts to the server API with another user's token, then checks both the system
 * notifications and the 我的消息 list.
 */
package com.selvono.android.common.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the 我 tab, from the login screen: the profile, binding a phone, settings, about,
 * sharing the app, feedback and the notices of 我的消息.
 */
public class MeJobsTest extends JobTest {

    /**
     * Casts the found view to TextView, so an id of another view type throws ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNicknameLongerThanItsCapIsRefusedAndTheNewOneShowsOnTheMeTab() throws Exception {
        Activity main = annLogsIn();
        Activity profile = meRow(main, R.id.rela_me_mydataly);
        // A fresh profile shows 未设置 for the birthday.
        assertEquals("未设置", text(profile, R.id.tv_birthday));
        Activity nickname = open(profile, R.id.layout_nickname);
        // Seventeen characters, one more than the 16 that the refusal names.
        type(nickname, R.id.et_nickname, "abcdefghijklmnopq");
        click(nickname.findViewById(R.id.tv_titlebar_right));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(shows(refusal.getWindow().getDecorView(), "不得超过16"));
        refusal.dismiss();
        type(nickname, R.id.et_nickname, "Ann Li");
        click(nickname.findViewById(R.id.tv_titlebar_right));
        // The new name must reach the profile, the 我 tab's name and Ann's record in the store.
        until(() -> "Ann Li".equals(text(profile, R.id.tv_nickname)) && "Ann Li".equals(text(main, R.id.tv_me_name))
                && "Ann Li".equals(ann.nickName));
    }

    @Test
    public void theSexScreenSavesTheTappedRow() throws Exception {
        Activity profile = meRow(annLogsIn(), R.id.rela_me_mydataly);
        Activity sex = open(profile, R.id.layout_sex);
        // Tapping the female row shows its check mark at once; the store is checked only after the
        // screen is left with back.
        click(sex.findViewById(R.id.rl_female));
        assertTrue(sex.findViewById(R.id.iv_female_select).isShown());
        sex.onBackPressed();
        // The female row is stored as "2" in Ann's sex.
        until(() -> "2".equals(ann.sex));
        // Back both saves the choice and finishes the screen.
        until(sex::isFinishing);
    }

    @Test
    public void theAreaIsAProvinceAndACityFromTheList() throws Exception {
        Activity profile = meRow(annLogsIn(), R.id.rela_me_mydataly);
        Activity provinces = open(profile, R.id.layout_area);
        // Waits for the province list to fill before its row is clicked.
        Flow.idle();
        clickRow((AdapterView<?>) provinces.findViewById(R.id.lv_select_area), "广东");
        Activity cities = Flow.followToScreen();
        // Choosing a province opens the city list rather than returning to the profile.
        assertTrue(String.valueOf(cities), cities instanceof SelectCityActivity);
        clickRow((AdapterView<?>) cities.findViewById(R.id.lv_select_area), "深圳");
        // Province and city are joined by one space, both on the profile and in the store.
        until(() -> "广东 深圳".equals(text(profile, R.id.tv_area)) && "广东 深圳".equals(ann.area));
    }

    @Test
    public void aPhoneIsBoundWithItsCodeAndAPasswordOfSixOrMore() throws Exception {
        // Qi is created with no phone and only a linked account, so the test logs her in through
        // the QQ button.
        Store.User qi = store.addUser(null, "Qi");
        qi.accounts.put(1, new Store.Account(1, "qq-open-9", "qq-token", null, 0));
        store.addCircle("Qi的圈子", qi.id);
        // The property is set only around the QQ login click and cleared in finally, even when the
        // login throws, so it does not carry into later tests.
        System.setProperty("sharesdk.account", "qq-open-9,qq-token,Qi");
        Activity main;
        try {
            main = open(start(), R.id.btn_login_qq);
        } finally {
            System.clearProperty("sharesdk.account");
        }
        Activity accounts = open(meRow(main, R.id.rela_me_mydataly), R.id.layout_account_bind);
        // With no phone bound yet, the account screen's phone row reads 手机.
        assertTrue(shows(accounts.findViewById(R.id.rela_phone), "手机"));
        Activity number = open(accounts, R.id.rela_phone);
        type(number, R.id.et_phone, "13900000302");
        Activity code = open(number, R.id.tv_next);
        // The code typed is the one the test server last sent to that number.
        type(code, R.id.et_captchat, server.lastCaptcha("13900000302"));
        type(code, R.id.et_pwsd, "abc");
        type(code, R.id.et_re_pwsd, "abc");
        click(code.findViewById(R.id.tv_bind));
        // Matching passwords of three letters are refused with the six-character toast.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        type(code, R.id.et_pwsd, "abcdef");
        type(code, R.id.et_re_pwsd, "abcdef");
        click(code.findViewById(R.id.tv_bind));
        // Binding writes both the phone and the password to Qi's record; the accounts screen then
        // marks the phone 已绑定.
        until(() -> "13900000302".equals(qi.phone));
        assertEquals("abcdef", qi.password);
        until(() -> text(accounts, R.id.tv_phone).equals("已绑定"));
    }

    @Test
    public void theAuxiliarySettingsKeepTheLoadPicturesSwitch() throws Exception {
        Activity settings = meRow(annLogsIn(), R.id.rela_me_setting);
        Activity auxiliary = open(settings, R.id.layout_auxiliary);
        assertTrue(shows(auxiliary.getWindow().getDecorView(), "辅助功能"));
        // The stored value is read first, so the test passes whichever way the switch starts.
        boolean before = SettingProvider.getInstance().getSetting().isIsLoadPic();
        click(auxiliary.findViewById(R.id.sw_loadpic));
        until(() -> SettingProvider.getInstance().getSetting().isIsLoadPic() != before);
    }

    @Test
    public void aboutNamesTheApp() throws Exception {
        Activity about = open(meRow(annLogsIn(), R.id.rela_me_setting), R.id.layout_about_us);
        assertEquals("关于我们", text(about, R.id.header_title));
        // The app's name is searched for in the whole content view.
        assertTrue(shows(about.findViewById(android.R.id.content), "同事圈"));
    }

    @Test
    public void theAppIsSharedFromItsRow() throws Exception {
        Activity share = meRow(annLogsIn(), R.id.rela_me_share_to_friend);
        click(share.findViewById(R.id.tv_msg));
        // String.valueOf turns a missing toast into "null", so contains does not throw while
        // waiting.
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("分享成功"));
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        Activity feedback = meRow(annLogsIn(), R.id.rela_me_feedback);
        type(feedback, R.id.ed_feedback, "打卡页面很好用");
        click(feedback.findViewById(R.id.tv_commit_feedback));
        // Waits for the server's feedback list to get an entry, then checks its text and that it
        // belongs to Ann.
        until(() -> !store.feedback.isEmpty());
        assertEquals("打卡页面很好用", store.feedback.get(0).content());
        assertEquals(ann.id, store.feedback.get(0).userId());
    }

    @Test
    public void aCommentAndASupportOnAPostReachItsAuthorsMessages() throws Exception {
        Activity main = annLogsIn();
        Store.User bob = store.addUser("13900000303", "Bob");
        Store.Post post = post(ann, "周五聚餐");
        // Bob is made a member of Ann's circle before he acts on her post.
        circle.join(bob.id, 0);
        // Waits until Ann's app has a clientId in the store before Bob acts.
        until(() -> ann.clientId != null);
        String token = store.newToken(bob, false);
        String dynamic = "/api/v1/CircleDynamic/";
        // Bob comments and then supports the post through the API, as his own app would.
        call(dynamic + "CircleDynamicCommentAdd", token, "DynamicId", String.valueOf(post.id), "Comment", "我报名");
        call(dynamic + "CircleDynamicSupportNew", token, "DynamicId", String.valueOf(post.id), "status", "1");
        // The notices arrive in order: the support's notification is the last one shown.
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Matching on the support's title makes the wait end only once that later notice has been
        // shown.
        until(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Bob赞了你的动态".equals(String.valueOf(shadowOf(n).getContentTitle()))));
        Activity messages = meRow(main, R.id.rela_me_mes);
        AdapterView<?> list = (AdapterView<?>) messages.findViewById(R.id.list_message);
        // The comment and the support make two rows.
        until(() -> list.getCount() == 2);
        assertTrue(shows(list, "Bob评论了你：我报名"));
        // A notice row also carries the text of the post.
        assertTrue(shows(list, "周五聚餐"));
        assertFalse(shows(list, "暂无记录"));
        // 清空 asks with no input box; 确定 empties the list to 暂无记录 and closes the dialog.
        click(messages.findViewById(R.id.tv_titlebar_right));
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit).isShown());
        clickOk();
        until(() -> shows(list, "暂无记录"));
        // The list wraps its adapter with a header, and HeaderViewListAdapter counts headers and
        // footers too, so the data rows are counted on the wrapped adapter.
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
