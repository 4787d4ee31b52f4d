package com.selvono.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.circle.CircleInfoActivity;
import com.selvono.android.common.ui.circle.DynamicDetailActivity;
import com.selvono.android.common.ui.communicate.CaptureActivity;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.ui.communicate.PubliChatGroupInfoActivity;
import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.common.ui.message.SystemMsgActivity;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * The shared parts that jobs of several areas pass through (the member picker, invite cards and
 * the scanner, phone contacts, pull-to-refresh, the cached post detail, system messages, refusals),
 * as the user reaches them from the login screen.
 */
public class SharedPartsJobsTest extends JobTest {

    private Store.User ann;
    private Store.Circle circle;

    /** Ann logs in to the main screen of her circle, where the others are members too. */
    private Activity annLogsIn(Store.User... others) throws InterruptedException {
        ann = user("13900000101", "Ann", "ann-pw");
        circle = store.addCircle("Ann的圈子", ann.id);
        for (Store.User other : others) {
            circle.join(other.id, 0);
        }
        return logIn(start(), ann.phone, "ann-pw");
    }

    /** Taps an entry of the main screen's "+" menu. */
    private static Activity mainMenu(Activity main, String entry) throws InterruptedException {
        click(main.findViewById(R.id.lin_header_right1));
        clickRow((AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
        return Flow.followToScreen();
    }

    /** Opens a row of the 我 tab. */
    private static Activity meRow(Activity main, int row) throws InterruptedException {
        click(main.findViewById(R.id.tv_i));
        return open(main, row);
    }

    /** The list a screen shows under this id (inside its pull-to-refresh frame, if it has one). */
    private static AdapterView<?> list(Activity screen, int id) {
        Object view = screen.findViewById(id);
        return view instanceof PullToRefreshBase ? (AdapterView<?>) ((PullToRefreshBase<?>) view).getRefreshableView()
                : (AdapterView<?>) view;
    }

    private static Store.Post post(Store store, int circleId, Store.User author, String content) {
        Store.Post post = new Store.Post(store.nextCircleId(), circleId, author.id);
        post.title = "";
        post.content = content;
        store.posts.put(post.id, post);
        return post;
    }

    /** The text of the QR code the image view shows, read as a scanner reads it. */
    private static String scan(ImageView view) throws Exception {
        Bitmap code = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int width = code.getWidth();
        int height = code.getHeight();
        int[] pixels = new int[width * height];
        code.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** Opens the scanner from the "+" menu and hands it the decoded text, as its decoder does. */
    private static Activity scanWithTheApp(Activity main, String text) throws InterruptedException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        CaptureActivity scanner = (CaptureActivity) mainMenu(main, "扫一扫");
        scanner.handleDecodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        return Flow.followToScreen();
    }

    @Test
    public void aGroupChatStartedInThePickerOpensAgainFromItsScannedCard() throws Exception {
        Store.User bob = store.addUser("13900000102", "Bob");
        Store.User cat = store.addUser("13900000103", "Cat");
        Activity main = annLogsIn(bob, cat);
        Activity picker = mainMenu(main, "发起群聊");
        clickRow((AdapterView<?>) picker.findViewById(R.id.friend_list_view), "Bob");
        // The cached and the server's member lists both loaded.
        assertFalse(ShadowToast.showedToast("获取好友失败"));
        Activity chat = open(picker, R.id.tv_titlebar_right);
        assertTrue(String.valueOf(chat), chat instanceof ChatCommunicationActivity);
        Store.ChatGroup group = store.chatGroups().get(0);
        assertEquals(List.of(ann.id, bob.id), group.members);
        // Its card, scanned, opens this chat group (its id is no circle's).
        Activity card = open(open(chat, R.id.lin_header_right1), R.id.ly_group2D);
        Activity info = scanWithTheApp(main, scan((ImageView) card.findViewById(R.id.im_qr_image)));
        assertTrue(String.valueOf(info), info instanceof PubliChatGroupInfoActivity);
        Flow.idle();
        assertTrue(shows(info.findViewById(R.id.tv_group_member), "2/"));
    }

    @Test
    public void aNonMemberScanningACircleCardSeesTheCirclesInfo() throws Exception {
        Store.User bob = user("13900000102", "Bob", "bob-pw");
        store.addCircle("Bob的圈子", bob.id);
        Store.Circle other = store.addCircle("Dan的圈子", store.addUser("13900000104", "Dan").id);
        Activity main = logIn(start(), bob.phone, "bob-pw");
        Activity info = scanWithTheApp(main, "http://127.0.0.1/api/v1/Circle/circleGroupDetail?circleId=" + other.id
                + "&iscircle=1&ischat=2&circleid=" + other.id);
        assertTrue(String.valueOf(info), info instanceof CircleInfoActivity);
        Flow.idle();
        assertTrue(shows(info.findViewById(android.R.id.content), "Dan的圈子"));
        assertFalse(info.isFinishing());
    }

    /** The phone book, as the contacts provider serves it: name and number of each phone. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] { "张三", "139 1234 5678" });
            cursor.addRow(new Object[] { "Bob", "139-0000-0102" });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void phoneContactsAreListedUnderTheirInitials() throws Exception {
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Activity invite = meRow(annLogsIn(store.addUser("13900000102", "Bob")), R.id.rela_me_invite_friend);
        Activity contacts = open(invite, R.id.phone_mail_list);
        Flow.idle();
        AdapterView<?> rows = list(contacts, R.id.list_contact);
        assertEquals(2, rows.getCount());
        assertTrue(shows(rows, "张三"));
        assertTrue(shows(rows, "Bob"));
    }

    @Test
    public void aGroupsPostListLoads() throws Exception {
        Activity main = annLogsIn();
        Store.Circle group = store.addCircle("研发部落", ann.id);
        group.parentId = circle.id;
        Activity groups = meRow(main, R.id.rela_me_join);
        clickRow(list(groups, R.id.list_group), "研发部落");
        Activity posts = Flow.followToScreen();
        // Posted from the group's list: 可见范围 has the group ticked.
        Activity post = open(posts, R.id.lin_header_right1);
        type(post, R.id.et_content, "部落里的第一条");
        click(open(post, R.id.re_visible_range).findViewById(R.id.tv_titlebar_right));
        click(post.findViewById(R.id.tv_titlebar_right));
        returnResult(post, posts);
        until(() -> shows(posts.findViewById(android.R.id.content), "部落里的第一条"));
    }

    @Test
    public void aCollectedPostOpensWhenItsIdIsTheCirclesToo() throws Exception {
        Activity main = annLogsIn();
        Store.Post post = post(store, circle.id, ann, "同一个编号的帖子");
        assertEquals(circle.id, post.id);
        post.collectors.put(ann.id, 0);
        Activity collections = meRow(main, R.id.rela_me_collection);
        // A post with no title is listed by its text.
        clickRow(list(collections, R.id.listView), "同一个编号的帖子");
        Activity detail = Flow.followToScreen();
        assertTrue(String.valueOf(detail), detail instanceof DynamicDetailActivity);
        Flow.idle();
        assertTrue(shows(detail.findViewById(android.R.id.content), "同一个编号的帖子"));
    }

    @Test
    public void aJoinRequestShowsInSystemMessages() throws Exception {
        Store.User bob = store.addUser("13900000102", "Bob");
        Activity main = annLogsIn();
        // 消息 lists the customer service's welcome: the notifications share one pending intent,
        // which the join request's, coming after, then holds.
        click(main.findViewById(R.id.tv_message));
        Flow.idle();
        assertTrue(shows(main.findViewById(R.id.chatList_listView), "欢迎"));
        String request = "{\"Type\":1,\"Status\":0,\"UserId\":" + bob.id + ",\"Icon\":\"\",\"NickName\":\"Bob\","
                + "\"Phone\":\"" + bob.phone + "\",\"Email\":\"\",\"CircleId\":" + circle.id + ",\"CircleName\":\"Ann的圈子\","
                + "\"CircleCreater\":\"Ann\",\"CircleMemberCount\":1,\"CircleGroupId\":0,\"CircleGroupName\":\"\","
                + "\"CircleGroupCreater\":\"\",\"CircleGroupMemberCount\":0,\"Content\":\"Bob申请加入Ann的圈子\"}";
        store.queueIm(ann.id, new Store.ImMessage("PRIVATE", String.valueOf(bob.id), bob.id, "RC:OrganizeMsg",
                Base64.getEncoder().encodeToString(request.getBytes(StandardCharsets.UTF_8)), System.currentTimeMillis()));
        notification("Bob申请加入Ann的圈子").contentIntent.send();
        // The notification's screen stays under the list it opens.
        Flow.followToScreen();
        Activity messages = Flow.followToScreen();
        assertTrue(String.valueOf(messages), messages instanceof SystemMsgActivity);
        Flow.idle();
        assertTrue(shows(messages.findViewById(android.R.id.content), "Bob申请加入Ann的圈子"));
    }

    /** The login screen's 登录遇到问题? → 用短信验证码登录, the number confirmed: the code screen. */
    private Activity smsLoginCodeScreen(String phone) throws InterruptedException {
        Activity login = start();
        click(login.findViewById(R.id.problem));
        clickRow(ShadowAlertDialog.getLatestAlertDialog().getListView(), "用短信验证码登录");
        Activity number = Flow.followToScreen();
        type(number, R.id.editText_regisiterNumber, phone);
        click(number.findViewById(R.id.registerBtn));
        clickOk();
        return Flow.followToScreen();
    }

    @Test
    public void aWrongSmsLoginCodeIsRefusedOnTheCodeScreen() throws Exception {
        Store.User eve = user("13900000105", "Eve", "eve-pw");
        store.addCircle("Eve的圈子", eve.id);
        Activity code = smsLoginCodeScreen(eve.phone);
        type(code, R.id.captcha_input_chaptcha, server.lastCaptcha(eve.phone).equals("000000") ? "111111" : "000000");
        click(code.findViewById(R.id.btn_next));
        assertNull(Flow.follow());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(AppModel.getInstance().getUserApi().isLoggedIn());
    }

    @Test
    public void aWeChatSignInBindsToTheRegisteredPhoneItEndsAt() throws Exception {
        Store.User fay = user("13900000106", "Fay", "fay-pw");
        store.addCircle("Fay的圈子", fay.id);
        System.setProperty("sharesdk.account", "wx-open-6,wx-token,小芳");
        try {
            Activity login = start();
            click(login.findViewById(R.id.btn_login_wx));
            Activity number = Flow.followToScreen();
            type(number, R.id.editText_regisiterNumber, fay.phone);
            click(number.findViewById(R.id.registerBtn));
            clickOk();
            Activity code = Flow.followToScreen();
            type(code, R.id.captcha_input_chaptcha, server.lastCaptcha(fay.phone));
            click(code.findViewById(R.id.btn_next));
            Activity main = Flow.followToScreen();
            assertTrue(String.valueOf(main), main instanceof MainActivity);
        } finally {
            System.clearProperty("sharesdk.account");
        }
        assertEquals(fay.id, AppModel.getInstance().getUserApi().getLogin().getUserID());
        assertEquals("wx-open-6", fay.accounts.get(3).account());
    }
}
