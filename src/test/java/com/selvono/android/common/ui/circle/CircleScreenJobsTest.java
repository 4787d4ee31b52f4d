/*
 * Runs the circle jobs end to end under Robolectric, against the test server's Store. Each test
 * seeds users and circles in the store, or through API calls, and logs in through the screens. It
 * then walks the screens with open and Flow.followToScreen, and polls with until until the UI and
 * the store's state agree. annOpensCircleInfo is the shared start for the circle-info tests: it
 * assigns the inherited ann and circle, and the bob and main fields, which those tests read
 * afterwards, so it must run first. register, row, shownIn, feedHeader and pickPicture are the
 * helpers that reach screens, rows and results.
 */
package com.selvono.android.common.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.ui.SharedPartsJobsTest;
import com.selvono.android.common.ui.communicate.CaptureActivity;
import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.common.ui.message.SystemMsgActivity;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The circle jobs from the login screen: create, search and apply, discover, circle info and its
 * rows, edit, the QR card, invites and the header's sign-in.
 */
public class CircleScreenJobsTest extends JobTest {

    /**
     * Bob, a member of Ann's 研发部, set only by annOpensCircleInfo. Tests that declare a local bob
     * use their own and leave this field alone.
     */
    private Store.User bob;
    /**
     * Ann's main screen, set by annOpensCircleInfo. The edit test reads its header title after
     * saving, and the card test switches from it to Cat.
     */
    private Activity main;

    /** Registers on the screens (number, SMS code, password, name) and returns the screen reached. */
    private Activity register(String phone, String name, String password) throws InterruptedException {
        // Each step types into the screen just reached and then follows to the next, so the
        // screens must come in this order: number, code, password, name.
        click(start().findViewById(R.id.btn_register));
        Activity number = Flow.followToScreen();
        type(number, R.id.editText_regisiterNumber, phone);
        click(number.findViewById(R.id.registerBtn));
        // A dialog follows the number's submit, and it is confirmed before the code screen is
        // followed.
        clickOk();
        Activity captcha = Flow.followToScreen();
        // The code is the one the test server last issued for this phone, read from it directly.
        type(captcha, R.id.captcha_input_chaptcha, server.lastCaptcha(phone));
        click(captcha.findViewById(R.id.btn_next));
        Activity pw = Flow.followToScreen();
        type(pw, R.id.setpsw_psw, password);
        type(pw, R.id.setpsw_again_psw, password);
        click(pw.findViewById(R.id.complete));
        Activity profile = Flow.followToScreen();
        type(profile, R.id.phoneRegister_userName, name);
        click(profile.findViewById(R.id.tv_titlebar_right));
        // The screen after the name. For a new user with no circle, the first test expects
        // CircleListActivity here.
        return Flow.followToScreen();
    }

    /** A new user creates a circle, invites from the phone book it offers, and reaches the main screen. */
    @Test
    public void aNewUserCreatesACircleFromTheCircleListAndInvitesPhoneContacts() throws Exception {
        // Registers the PhoneBook provider under the contacts authority, so the phone book that
        // invite screens read lists its contacts, such as 张三.
        Robolectric.setupContentProvider(SharedPartsJobsTest.PhoneBook.class, ContactsContract.AUTHORITY);
        Activity list = register("13900000301", "Amy", "amy-pw");
        assertTrue(String.valueOf(list), list instanceof CircleListActivity);
        Activity create = open(list, R.id.re_create_circle);
        click(create.findViewById(R.id.create_commit));
        // Submitting with an empty name only shows this toast. The name is typed afterwards, and
        // the second submit creates the circle.
        assertEquals("请填写同事圈名", ShadowToast.getTextOfLatestToast());
        type(create, R.id.create_cname, "研发部");
        Activity invite = open(create, R.id.create_commit);
        // Expects the new circle to be the store's first, named as typed, with the registered user
        // as its creator.
        Store.Circle circle = store.circles().get(0);
        assertEquals("研发部", circle.name);
        assertEquals(store.userByPhone("13900000301").id, circle.creatorId());
        Activity contacts = open(invite, R.id.phone_mail_list);
        // Idles so the contacts have loaded before a row is searched for.
        Flow.idle();
        clickRow((AdapterView<?>) contacts.findViewById(R.id.lv), "张三");
        Activity main = open(contacts, R.id.tv_titlebar_right);
        // Ticking 张三 and confirming records the invite under the contact's name in phoneInvites.
        assertTrue(circle.phoneInvites.containsValue("张三"));
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        assertEquals("研发部", ((TextView) main.findViewById(R.id.header_title)).getText().toString());
        Activity discover = open(main, R.id.tv_discover);
        // Each Discover row must be both shown and laid out with a height above zero, so a visible
        // row with no height fails too.
        for (int row : new int[] { R.id.re_select_circle, R.id.re_sweep, R.id.re_invite }) {
            assertTrue(discover.findViewById(row).isShown() && discover.findViewById(row).getHeight() > 0);
        }
    }

    /** The row that shows this text in the list the screen shows. */
    private static View row(Activity screen, String text) throws InterruptedException {
        // Looks in the list that listIn finds under the screen's content root, and leaves the text
        // matching to the shared row helper.
        return row(listIn(screen.findViewById(android.R.id.content)), text);
    }

    /** The view once the screen shows it (its list rows load in the background). */
    private static View shownIn(Activity screen, int id) throws InterruptedException {
        // findViewById returns null until the rows holding the view are built, so it is polled
        // first.
        until(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /**
     * Ann's 研发部 takes inviteType 1, the value that circle info's layout_only row sets. Bob
     * searches for it, applies, and Ann then accepts from her notification.
     */
    @Test
    public void aSearchedCircleIsAppliedToAndItsCreatorAcceptsInSystemMessages() throws Exception {
        Store.User ann = user("13900000302", "Ann", "ann-pw");
        Store.Circle circle = store.addCircle("研发部", ann.id);
        circle.inviteType = 1;
        Store.User bob = user("13900000303", "Bob", "bob-pw");
        store.addCircle("市场部", bob.id);
        Activity main = logIn(start(), bob.phone, "bob-pw");
        Activity list = open(open(main, R.id.tv_discover), R.id.re_select_circle);
        Activity search = open(list, R.id.re_search_circle);
        type(search, R.id.editText_seach, "研发");
        click(search.findViewById(R.id.cancel));
        // Idles after the cancel button so the search results are listed before the row is read.
        Flow.idle();
        View row = row(search, "研发部");
        assertTrue(shows(row, "创建人：Ann"));
        click(row.findViewById(R.id.join_circle));
        // Both the applied mark on the row and Bob's id among the store's applicants must appear
        // before the wait ends.
        until(() -> row.findViewById(R.id.applied).isShown() && circle.applicants.contains(bob.id));

        // switchTo leaves Bob's session and logs Ann in, starting from the main screen.
        switchTo(main, ann.phone, "ann-pw");
        // Sending the notification's intent passes one screen before the messages screen, hence
        // the two follows.
        notification("Bob申请加入研发部").contentIntent.send();
        Flow.followToScreen();
        Activity messages = Flow.followToScreen();
        assertTrue(String.valueOf(messages), messages instanceof SystemMsgActivity);
        click(shownIn(messages, R.id.tv_ensure));
        // Accepting shows the agreed text in the message list and makes Bob a member in the store.
        until(() -> shows(messages.findViewById(R.id.listView), "您已同意其加入") && circle.members.containsKey(bob.id));
    }

    /**
     * Cat has no password and never logs in: she applies through the API with a fresh token, and
     * Ann refuses in system messages.
     */
    @Test
    public void aJoinRequestTurnedDownInSystemMessagesLeavesTheApplicantOut() throws Exception {
        Store.User ann = user("13900000304", "Ann", "ann-pw");
        Store.Circle circle = store.addCircle("研发部", ann.id);
        circle.inviteType = 1;
        Store.User cat = store.addUser("13900000305", "Cat");
        call("/api/v1/Circle/CircleApplyJoin", store.newToken(cat, false), "CircleId", String.valueOf(circle.id));
        logIn(start(), ann.phone, "ann-pw");
        notification("Cat申请加入研发部").contentIntent.send();
        Flow.followToScreen();
        Activity messages = Flow.followToScreen();
        click(shownIn(messages, R.id.tv_refuse));
        // Refusing shows the refused text and drops Cat from applicants. The next line checks that
        // she was not made a member either.
        until(() -> shows(messages.findViewById(R.id.listView), "您已拒绝其加入") && !circle.applicants.contains(cat.id));
        assertFalse(circle.members.containsKey(cat.id));
    }

    /**
     * A secret group under 研发部. Cat joins the parent circle, then applies to the group through the
     * API, and Ann accepts from the notification.
     */
    @Test
    public void aSecretGroupsJoinRequestIsAcceptedInSystemMessages() throws Exception {
        Store.User ann = user("13900000306", "Ann", "ann-pw");
        Store.Circle circle = store.addCircle("研发部", ann.id);
        Store.Circle group = store.addCircle("篮球部落", ann.id);
        group.parentId = circle.id;
        group.secret = true;
        Store.User cat = store.addUser("13900000307", "Cat");
        circle.join(cat.id, 0);
        call("/api/v1/Circle/CircleGroupApplyJoin", store.newToken(cat, false), "CircleId", String.valueOf(group.id));
        logIn(start(), ann.phone, "ann-pw");
        notification("Cat申请加入篮球部落").contentIntent.send();
        Flow.followToScreen();
        Activity messages = Flow.followToScreen();
        click(shownIn(messages, R.id.tv_ensure));
        until(() -> group.members.containsKey(cat.id));
    }

    @Test
    public void anInviteeFindsTheInviteInSystemMessages() throws Exception {
        Store.User cat = store.addUser("13900000308", "Cat");
        Store.Circle circle = store.addCircle("市场部", cat.id);
        Store.User ann = user("13900000309", "Ann", "ann-pw");
        // Cat invites Ann, who has an account: she joins at once and hears of it.
        call("/api/v1/Circle/PhoneInvite", store.newToken(cat, false), "CircleId", String.valueOf(circle.id),
                "NamePhone", "Ann-" + ann.phone);
        logIn(start(), ann.phone, "ann-pw");
        notification("Cat邀请你加入市场部").contentIntent.send();
        Flow.followToScreen();
        Activity messages = Flow.followToScreen();
        assertTrue(String.valueOf(messages), messages instanceof SystemMsgActivity);
        // Waits for the single message's content view, then checks that it shows the invite.
        assertTrue(shows(shownIn(messages, R.id.tv_single_content), "Cat邀请你加入市场部"));
    }

    /** The circle header of the main screen's feed. */
    private static View feedHeader(Activity main) throws InterruptedException {
        // Waits for the sign-in view, then climbs its parents to the enclosing
        // CircleDynamicListHeader. The loop ends only at such a header, so rela_sign must sit
        // inside one.
        until(() -> main.findViewById(R.id.rela_sign) != null);
        View view = main.findViewById(R.id.rela_sign);
        while (!(view instanceof CircleDynamicListHeader)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Ann logs in to her circle 研发部, where Bob is a member; the feed header opens its info. */
    private Activity annOpensCircleInfo() throws InterruptedException {
        // Assigns the inherited ann and circle, and the bob and main fields, which each caller
        // reads in later steps.
        ann = user("13900000311", "Ann", "ann-pw");
        bob = user("13900000312", "Bob", "bob-pw");
        circle = store.addCircle("研发部", ann.id);
        circle.join(bob.id, 0);
        main = logIn(start(), ann.phone, "ann-pw");
        // A click on the feed header opens CircleInfoActivity. The helper returns only once its
        // main row shows the circle's name.
        click(feedHeader(main));
        Activity info = Flow.followToScreen();
        assertTrue(String.valueOf(info), info instanceof CircleInfoActivity);
        until(() -> shows(info.findViewById(R.id.layout_info_main), "研发部"));
        return info;
    }

    @Test
    public void theCreatorAcceptsAnApplicantAwaitingAuditInCircleInfo() throws Exception {
        Activity info = annOpensCircleInfo();
        Store.User cat = store.addUser("13900000313", "Cat");
        // Cat is put straight into the store's applicants after info is open. The applicants
        // screen opened next is expected to list her.
        circle.applicants.add(cat.id);
        View row = row(open(info, R.id.layout_appling_member), "Cat");
        click(row.findViewById(R.id.pass));
        // Passing her shows 已同意 on her row and makes her a member in the store.
        until(() -> shows(row, "已同意") && circle.members.containsKey(cat.id));
    }

    @Test
    public void circleInfoListsTheMembersAndSetsWhoMayInvite() throws Exception {
        Activity info = annOpensCircleInfo();
        // The member count row shows 2: Ann and Bob.
        assertTrue(shows(info.findViewById(R.id.layout_group_member), "2"));
        Activity members = open(info, R.id.layout_group_member);
        row(listIn(members.findViewById(android.R.id.content)), "Bob");
        // The members screen is finished before the invite rows of the info screen are clicked.
        members.finish();
        click(info.findViewById(R.id.layout_only));
        // The only row shows its tick and sets inviteType to 1. The all row then sets it back to
        // 0.
        until(() -> info.findViewById(R.id.iv_only).isShown() && circle.inviteType == 1);
        click(info.findViewById(R.id.layout_all));
        until(() -> circle.inviteType == 0);
    }

    @Test
    public void theCreatorMakesAMemberAManagerAndRemovesAnother() throws Exception {
        Activity info = annOpensCircleInfo();
        Store.User cat = store.addUser("13900000313", "Cat");
        circle.join(cat.id, 0);
        Activity members = open(info, R.id.layout_group_member);
        clickRow(listIn(members.findViewById(android.R.id.content)), "Bob");
        // Tapping a member opens their page, and its header's right button opens the settings with
        // the admin and kick actions.
        Activity settings = open(Flow.followToScreen(), R.id.lin_header_right1);
        click(settings.findViewById(R.id.tv_setadmin));
        clickOk();
        // After set-admin and its confirmation, Bob's value in members becomes 2. The same members
        // list is then used to open Cat and kick her.
        until(() -> circle.members.get(bob.id) == 2);
        clickRow(listIn(members.findViewById(android.R.id.content)), "Cat");
        settings = open(Flow.followToScreen(), R.id.lin_header_right1);
        click(settings.findViewById(R.id.tv_kickcircle));
        clickOk();
        until(() -> !circle.members.containsKey(cat.id));
    }

    @Test
    public void theCreatorHandsTheCircleOnAndQuitsIt() throws Exception {
        Activity info = annOpensCircleInfo();
        click(info.findViewById(R.id.lin_header_right1));
        // menu picks the popup item by its text. 转让 leads to a member picker, and Bob is chosen
        // and confirmed.
        menu("转让");
        Activity members = Flow.followToScreen();
        clickRow(listIn(members.findViewById(android.R.id.content)), "Bob");
        clickOk();
        Activity again = Flow.followToScreen();
        // The handover shows a new screen and makes Bob the creator. Ann then quits from its menu
        // and is no longer a member.
        assertEquals(bob.id, circle.creatorId());
        Flow.idle();
        click(again.findViewById(R.id.lin_header_right1));
        menu("退出");
        clickOk();
        Flow.followToScreen();
        assertFalse(circle.members.containsKey(ann.id));
    }

    /** Answers the album pick the screen started with a picture file, as the gallery does. */
    private static void pickPicture(Activity screen) throws Exception {
        // Writes a 60×60 blue PNG into the screen's cache directory, for the pick to return.
        File picture = new File(screen.getCacheDir(), "icon.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Idles so the screen has started its pick. The next intent it started for result is then
        // answered with RESULT_OK and the file's URI.
        Flow.idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void anEditedCirclesNameIntroAndIconShowInCircleInfoAndTheTitle() throws Exception {
        Activity info = annOpensCircleInfo();
        Activity edit = open(info, R.id.layout_info_main);
        click(edit.findViewById(R.id.circle_icon_modify));
        // The icon dialog's 相册 row starts the album pick that pickPicture answers.
        clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), "相册");
        pickPicture(edit);
        Activity crop = Flow.followToScreen();
        click(crop.findViewById(R.id.tv_titlebar_right));
        until(crop::isFinishing);
        ShadowActivity cropped = shadowOf(crop);
        // The crop screen's result code and intent are handed to the edit screen, which started it
        // for result. Only after that does the icon reach the store.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, cropped.getResultCode(),
                cropped.getResultIntent());
        until(() -> circle.icon != null);
        // The stored icon is a URL on the test server's upload path.
        assertTrue(circle.icon, circle.icon.startsWith(server.getBaseUrl() + "/qiniu/file?key="));
        type(edit, R.id.edit_circle_name, "研发中心");
        type(edit, R.id.edit_introduction, "做产品的");
        click(edit.findViewById(R.id.tv_titlebar_right));
        // Saving must finish the edit screen and show the new name both in circle info and in the
        // main screen's header title.
        until(() -> edit.isFinishing() && "研发中心".equals(((TextView) info.findViewById(R.id.tv_group_name)).getText().toString())
                && "研发中心".equals(((TextView) main.findViewById(R.id.header_title)).getText().toString()));
        assertEquals("研发中心", circle.name);
        assertEquals("做产品的", circle.description);
        assertTrue(shows(info.findViewById(R.id.tv_group_des), "做产品的"));
    }

    @Test
    public void theFeedHeadersSignInSignsTheUserInOnTheServer() throws Exception {
        Store.User ann = user("13900000321", "Ann", "ann-pw");
        Store.Circle circle = store.addCircle("研发部", ann.id);
        Activity main = logIn(start(), ann.phone, "ann-pw");
        feedHeader(main);
        TextView sign = (TextView) main.findViewById(R.id.sintxt);
        assertEquals("签到", sign.getText().toString());
        click(main.findViewById(R.id.rela_sign));
        // Before the tap the label reads 签到. Afterwards it counts one day, and the circle holds
        // exactly one sign record for Ann.
        until(() -> "已签到1天".equals(sign.getText().toString()) && circle.signs.containsKey(ann.id));
        assertEquals(1, circle.signs.get(ann.id).size());
        // The sign row is disabled once signed, so a second tap on the same day cannot sign again.
        assertFalse(main.findViewById(R.id.rela_sign).isEnabled());
        // Logged in again the same day, the header still shows the day's sign-in.
        Activity again = switchTo(main, ann.phone, "ann-pw");
        feedHeader(again);
        assertEquals("已签到1天", ((TextView) again.findViewById(R.id.sintxt)).getText().toString());
        assertFalse(again.findViewById(R.id.rela_sign).isEnabled());
    }

    @Test
    public void aColleagueScansTheCirclesCardFromDiscoverAndJoins() throws Exception {
        Activity info = annOpensCircleInfo();
        Activity card = open(info, R.id.layout_2dcode);
        // scan decodes the card's QR bitmap into its text, which is later handed to the scanner.
        String code = scan((ImageView) card.findViewById(R.id.im_qr_image));
        Store.User cat = user("13900000314", "Cat", "cat-pw");
        store.addCircle("市场部", cat.id);
        Activity catMain = switchTo(main, cat.phone, "cat-pw");
        // ShadowMediaPlayer wants media info for every data source it is given. This provider
        // answers every source with an empty one, so the scanner screen can set up its player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CaptureActivity scanner = (CaptureActivity) open(open(catMain, R.id.tv_discover), R.id.re_sweep);
        // The decoded text goes straight to handleDecodeResult as a QR result, with no camera
        // frame.
        scanner.handleDecodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        Activity scanned = Flow.followToScreen();
        assertTrue(String.valueOf(scanned), scanned instanceof CircleInfoActivity);
        until(() -> shows(scanned.findViewById(R.id.layout_info_main), "研发部"));
        // Joining from the scanned circle's info makes Cat a member of 研发部.
        click(scanned.findViewById(R.id.tv_join));
        until(() -> circle.members.containsKey(cat.id));
    }

    @Test
    public void aColleagueIsInvitedByPhoneFromDiscover() throws Exception {
        Store.User ann = user("13900000331", "Ann", "ann-pw");
        Store.Circle circle = store.addCircle("研发部", ann.id);
        Activity main = logIn(start(), ann.phone, "ann-pw");
        Activity invite = open(open(main, R.id.tv_discover), R.id.re_invite);
        // The invite screen names Ann's current circle.
        assertTrue(shows(invite.findViewById(R.id.circle_name), "研发部"));
        Activity byPhone = open(invite, R.id.phonenum);
        type(byPhone, R.id.editText_phoneNumber, "13900000332");
        type(byPhone, R.id.editText_nickNmae, "小王");
        // Inviting by number and nickname toasts success, returns to MainActivity and records the
        // nickname under the phone number.
        Activity next = open(byPhone, R.id.btn_addmember);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(String.valueOf(next), next instanceof MainActivity);
        assertEquals("小王", circle.phoneInvites.get("13900000332"));
    }

    @Test
    public void aPhoneContactIsInvitedFromCircleInfosAddMembers() throws Exception {
        Robolectric.setupContentProvider(SharedPartsJobsTest.PhoneBook.class, ContactsContract.AUTHORITY);
        Activity info = annOpensCircleInfo();
        Activity contacts = open(open(info, R.id.layout_add_member), R.id.phone_mail_list);
        View row = row(contacts, "张三");
        click(row.findViewById(R.id.tv_status));
        clickOk();
        // Tapping the contact's status and confirming turns it into 已添加 and records the invite by
        // the contact's name.
        until(() -> "已添加".equals(((TextView) row.findViewById(R.id.tv_status)).getText().toString())
                && circle.phoneInvites.containsValue("张三"));
    }
}
