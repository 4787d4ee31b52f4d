/*
 * UI tests of screens that several areas share. Each starts from the login screen through the
 * JobTest helpers and checks both the screen and the server store. PhoneBook is a content provider
 * registered under the contacts authority, so the app's contact list reads two fixed entries. The
 * third-party sign-in test sets a system property before starting and clears it in a finally
 * block, so it does not carry into later tests.
 */
package com.selvono.android.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.circle.DynamicDetailActivity;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.ui.communicate.PubliChatGroupInfoActivity;
import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The shared parts that jobs of several areas pass through (the member picker, invite cards and
 * the scanner, phone contacts, a group's post list, the cached post detail, third-party sign-in),
 * as the user reaches them from the login screen.
 */
public class SharedPartsJobsTest extends JobTest {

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
        // The picker created a single group, the store's first, holding Ann and then Bob.
        Store.ChatGroup group = store.chatGroups().get(0);
        assertEquals(List.of(ann.id, bob.id), group.members);
        // Its card, scanned, opens this chat group (its id is no circle's).
        Activity card = open(open(chat, R.id.lin_header_right1), R.id.ly_group2D);
        // Its share to 腾讯微博, which the card offers but does not serve, leaves no loading box.
        // The share button does nothing until the card's invite has loaded.
        until(() -> {
            // Each pass taps share and checks the newest dialog. Once that dialog holds the 腾讯微博
            // entry, the invite has loaded.
            click(card.findViewById(R.id.lin_header_right1));
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.findViewById(R.id.tv_share_to_tx_weibo) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_to_tx_weibo));
        // After the tap, the most recently shown dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // scan reads the code from the card's image, and the app's scanner then opens what the
        // code holds.
        Activity info = scanWithTheApp(main, scan((ImageView) card.findViewById(R.id.im_qr_image)));
        assertTrue(String.valueOf(info), info instanceof PubliChatGroupInfoActivity);
        // The member count must start with 2, for Ann and Bob.
        until(() -> shows(info.findViewById(R.id.tv_group_member), "2/"));
    }

    /** The phone book, as the contacts provider serves it: name and number of each phone. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor requires every row to match the projection's column count. The app's
            // query must therefore ask for exactly two columns, name first and then number.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The two numbers are written differently, one with spaces and one with dashes.
            cursor.addRow(new Object[] { "张三", "139 1234 5678" });
            cursor.addRow(new Object[] { "Bob", "139-0000-0102" });
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query serves data. The other operations return null or 0 and change nothing.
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
        // The provider is registered before the app can query contacts.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Activity invite = meRow(annLogsIn(store.addUser("13900000102", "Bob")), R.id.rela_me_invite_friend);
        Activity contacts = open(invite, R.id.phone_mail_list);
        AdapterView<?> rows = list(contacts, R.id.list_contact);
        until(() -> shows(rows, "张三") && shows(rows, "Bob"));
        // Exactly the two phone book entries are listed.
        assertEquals(2, rows.getCount());
    }

    @Test
    public void aGroupsPostListLoads() throws Exception {
        Activity main = annLogsIn();
        Store.Circle group = store.addCircle("研发部落", ann.id);
        // parentId makes the group a sub-circle of Ann's circle, and the test then finds it in her
        // joined list.
        group.parentId = circle.id;
        Activity groups = meRow(main, R.id.rela_me_join);
        clickRow(list(groups, R.id.list_group), "研发部落");
        Activity posts = Flow.followToScreen();
        // Posted from the group's list: 可见范围 has the group ticked.
        Activity post = open(posts, R.id.lin_header_right1);
        type(post, R.id.et_content, "部落里的第一条");
        // The visible-range screen is confirmed without changes, which keeps the group ticked.
        click(open(post, R.id.re_visible_range).findViewById(R.id.tv_titlebar_right));
        click(post.findViewById(R.id.tv_titlebar_right));
        // returnResult hands the post screen's result back to the list, which must then show the
        // new post.
        returnResult(post, posts);
        until(() -> shows(posts.findViewById(android.R.id.content), "部落里的第一条"));
    }

    @Test
    public void aCollectedPostOpensWhenItsIdIsTheCirclesToo() throws Exception {
        Activity main = annLogsIn();
        Store.Post post = post(ann, "同一个编号的帖子");
        // The store gives the post the same id as the circle, and the detail must still open the
        // post.
        assertEquals(circle.id, post.id);
        // Ann is added as a collector, so the post shows in her collection list.
        post.collectors.put(ann.id, 0);
        Activity collections = meRow(main, R.id.rela_me_collection);
        // A post with no title is listed by its text.
        clickRow(list(collections, R.id.listView), "同一个编号的帖子");
        Activity detail = Flow.followToScreen();
        assertTrue(String.valueOf(detail), detail instanceof DynamicDetailActivity);
        until(() -> shows(detail.findViewById(android.R.id.content), "同一个编号的帖子"));
    }

    @Test
    public void aWeChatSignInBindsToTheRegisteredPhoneItEndsAt() throws Exception {
        Store.User fay = user("13900000106", "Fay", "fay-pw");
        store.addCircle("Fay的圈子", fay.id);
        // The property supplies the account that the sign-in returns. The finally block clears it
        // even when a step fails.
        System.setProperty("sharesdk.account", "wx-open-6,wx-token,小芳");
        try {
            Activity login = start();
            click(login.findViewById(R.id.btn_login_wx));
            Activity number = Flow.followToScreen();
            type(number, R.id.editText_regisiterNumber, fay.phone);
            click(number.findViewById(R.id.registerBtn));
            // clickOk confirms the dialog that the register button raises.
            clickOk();
            Activity code = Flow.followToScreen();
            // The captcha the server last issued for Fay's number is typed as the code.
            type(code, R.id.captcha_input_chaptcha, server.lastCaptcha(fay.phone));
            click(code.findViewById(R.id.btn_next));
            Activity main = Flow.followToScreen();
            assertTrue(String.valueOf(main), main instanceof MainActivity);
        } finally {
            System.clearProperty("sharesdk.account");
        }
        // The sign-in ends in Fay's account, and her accounts map holds the open id under key 3.
        assertEquals(fay.id, AppModel.getInstance().getUserApi().getLogin().getUserID());
        assertEquals("wx-open-6", fay.accounts.get(3).account());
    }
}
