/*
 * Exercises the 同事圈 post screens end to end: before each test Bob joins Ann's circle, then posts
 * and comments are seeded in the server-side Store, Ann logs in through the inherited helpers, and
 * the tests tap through feed rows, popups, menus and follow-on activities. They then assert on the
 * Store's posts, comments and reports or on the lists shown. swipeUp dispatches a hand-built drag
 * to the feed, and tapLink fires a ClickableSpan directly. Pictures answers media-store queries
 * with one PNG that aPictureOnThePhone writes to external storage. Each result is awaited with
 * until or Flow.idle before it is checked.
 */
package com.selvono.android.common.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.ui.homepage.UserReportAcitivity;
import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The post jobs as a member runs them from the 同事圈 tab: writing a post, commenting and
 * replying in the feed, the detail, editing, topics, albums, links and sharing.
 */
public class PostJobsTest extends JobTest {

    private Store.User bob;

    /** Ann's circle, where Bob is a member too. */
    @Before
    public void annsCircleWithBob() {
        bob = store.addUser("13900000202", "Bob");
        annsCircle(bob);
    }

    /** The user drags the list up and lets go. */
    private static void swipeUp(View list) throws InterruptedException {
        // All events share this downTime, and their event times run from it to 200 ms later.
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The drag starts 10 px above the bottom edge and moves up 40 px in each of ten steps,
        // ending 400 px higher. For example, on an 800 px list it runs from 790 to 390.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        Flow.idle();
    }

    /** Taps the link of the text view that covers exactly this text. */
    private static void tapLink(View view, String text) throws InterruptedException {
        // A plain click carries no touch position, so no span is hit by it. The matching span's
        // onClick is therefore called directly afterwards. The cast throws ClassCastException if
        // the view's text is not Spanned.
        click(view);
        Spanned shown = (Spanned) ((TextView) view).getText();
        for (ClickableSpan link : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
            // Only a span covering exactly this text counts, and the first such span is used.
            if (shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString().equals(text)) {
                link.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + text);
    }

    /** The popup the screen shows. */
    private static View popup() {
        // This is the application's most recent popup window, not one tied to a given screen, so
        // it must be read right after the tap that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A picture on the phone, as the media store lists it. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by aPictureOnThePhone; query dereferences it, so it must be set before any picker
         * runs.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the requested projection, so a null projection fails here.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? picture.getPath()
                        : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(projection[i]) ? "Camera" : "a.png";
            }
            cursor.addRow(row);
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

    private static void aPictureOnThePhone() throws Exception {
        // mkdirs is used so the DCIM/Camera folders exist before the file is written into them.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        Pictures.picture = new File(camera, "a.png");
        // A 40×30 solid blue bitmap is saved as a lossless PNG, so the picker has a real image
        // file to decode.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(Pictures.picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under MediaStore.AUTHORITY, so the app's media-store queries reach Pictures
        // instead of the platform provider.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
    }

    @Test
    public void aPostWithPictureTopicAndRemindersReplacesItsPlaceholderInTheFeed() throws Exception {
        aPictureOnThePhone();
        // Bob's post gives the circle a #周报# topic for the topic list to offer.
        post(bob, "#周报# 上周的总结");
        Activity main = annLogsIn();
        Activity screen = open(main, R.id.lin_header_right2);
        // The picture grid's add tile: the picker, one picture ticked; the screen then settles.
        AdapterView<?> grid = (AdapterView<?>) screen.findViewById(R.id.gridview);
        // Cell 0 is the add tile while the grid holds no picture.
        tap(grid, 0);
        Activity picker = Flow.followToScreen();
        // Child 1 is the one ticked below, so more than one child must be laid out first.
        until(() -> ((AdapterView<?>) picker.findViewById(R.id.media_in_folder_gv)).getChildCount() > 1);
        click(((AdapterView<?>) picker.findViewById(R.id.media_in_folder_gv)).getChildAt(1).findViewById(R.id.layout_check));
        click(picker.findViewById(R.id.tv_titlebar_right));
        // The grid now holds the picture and the add tile.
        until(() -> grid.getCount() == 2);
        Flow.idle();
        assertFalse(screen.findViewById(R.id.root).isLayoutRequested());
        type(screen, R.id.et_title, "本周");
        type(screen, R.id.et_content, "完成了 ");
        // Typing @ opens the picker; Bob's name follows the @.
        EditText content = (EditText) screen.findViewById(R.id.et_content);
        content.setSelection(content.length());
        // The @ is inserted into the Editable at the cursor, as typing would, and that is what
        // opens the member picker.
        content.getText().insert(content.getSelectionStart(), "@");
        pick(Flow.followToScreen(), "Bob");
        // 添加话题 lists the circle's hot topics with their marks, in touch mode as a phone is after a tap.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        Activity topics = open(screen, R.id.re_addtopic);
        Flow.idle();
        click(find(row((AdapterView<?>) topics.findViewById(R.id.list_hottopic), "#周报#"), "#周报#"));
        pick(open(screen, R.id.re_remind), "Bob");
        click(screen.findViewById(R.id.tv_titlebar_right));
        until(() -> store.posts.values().stream().anyMatch(p -> p.userId == ann.id));
        Store.Post posted = store.posts.values().stream().filter(p -> p.userId == ann.id).findFirst().get();
        // The title 本周 is not part of the expected content; the @ name and the topic follow the
        // typed text.
        assertEquals("完成了 @Bob#周报#", posted.content);
        assertEquals(List.of(bob.id), posted.remindUsers);
        assertEquals(List.of(bob.id), posted.mentionUsers);
        assertEquals(1, posted.images.size());
        // The picture was uploaded through the server's qiniu file route, and the post refers to
        // it by key.
        assertTrue(posted.images.get(0).get("ImageUrl").toString().startsWith(server.getBaseUrl() + "/qiniu/file?key="));
        ListView feed = list(main, R.id.list_dynamic);
        // The placeholder 发布中 gives way to the post the server holds.
        until(() -> !shows(row(feed, "完成了"), "发布中"));
        assertTrue(shows(row(feed, "完成了"), "#周报#"));
    }

    @Test
    public void aSupportACommentAndAReplyInTheFeedReachTheServer() throws Exception {
        Store.Post post = post(bob, "周五聚餐");
        // Bob's comment gets a fresh id from store.nextCircleId(), and the reply below must name
        // that id.
        Store.Comment bobs = new Store.Comment(store.nextCircleId(), post.id, 1, bob.id, 0, "都来", List.of(), 0);
        post.comments.add(bobs);
        Activity main = annLogsIn();
        ListView feed = list(main, R.id.list_dynamic);
        // 评论 → 赞 in its popup.
        click(row(feed, "周五聚餐").findViewById(R.id.tv_operateBtn));
        // 赞 in the popup must record Ann's support on the server, keyed by her id.
        click(popup().findViewById(R.id.popup_btn_support));
        until(() -> post.supports.containsKey(ann.id));
        // 评论 → 评论, the text, 发送.
        click(row(feed, "周五聚餐").findViewById(R.id.tv_operateBtn));
        click(popup().findViewById(R.id.popup_btn_comment));
        type(main, R.id.editext_comment, "我也去");
        click(main.findViewById(R.id.chatting_comment_send));
        until(() -> post.comments.size() > 1);
        assertEquals("我也去", post.comments.get(1).text());
        // A comment made through the popup is top-level, so its refId is 0.
        assertEquals(0, post.comments.get(1).refId());
        // A tap on Bob's comment replies to it.
        click(find(row(feed, "周五聚餐"), "都来"));
        type(main, R.id.editext_comment, "几点");
        click(main.findViewById(R.id.chatting_comment_send));
        until(() -> post.comments.size() > 2 && shows(row(feed, "周五聚餐"), "几点"));
        assertEquals("几点", post.comments.get(2).text());
        assertEquals(bobs.id(), post.comments.get(2).refId());
    }

    @Test
    public void aLongPostDeletedInItsDetailLeavesTheFeed() throws Exception {
        StringBuilder text = new StringBuilder("长文");
        for (int i = 1; i <= 30; i++) {
            // 30 appended lines give 31 lines in all, past the 25 after which the feed collapses
            // the text.
            text.append("\n第").append(i).append("行");
        }
        Store.Post post = post(ann, text.toString());
        post.comments.add(new Store.Comment(store.nextCircleId(), post.id, 1, bob.id, 0, "写得好", List.of(), 0));
        Activity main = annLogsIn();
        ListView feed = list(main, R.id.list_dynamic);
        // Past 25 lines the feed shows one line; a tap opens the detail.
        click(row(feed, "长文").findViewById(R.id.tv_dynamicContent));
        Activity detail = Flow.followToScreen();
        assertTrue(String.valueOf(detail), detail instanceof DynamicDetailActivity);
        // The comment has room under the long text.
        until(() -> find(detail.findViewById(R.id.lv_comments), "写得好") != null);
        View comment = find(detail.findViewById(R.id.lv_comments), "写得好");
        // The comment must be both visible and given a non-zero height, not just present in the
        // list.
        assertTrue(comment.isShown() && comment.getHeight() > 0);
        click(detail.findViewById(R.id.tv_deleteBtn));
        // The own-post menu button opens a menu. 删除 then asks for confirmation, which clickOk
        // accepts.
        menu("删除");
        clickOk();
        until(() -> detail.isFinishing() && !store.posts.containsKey(post.id));
        // scrollTo returns null when no row holds the text, so this waits until the deleted post
        // is gone from the feed.
        until(() -> scrollTo(feed, "长文") == null);
    }

    @Test
    public void aCommentAfterAReplyInAPostsDetailRepliesToNoOne() throws Exception {
        // "\n行" repeated 30 times gives 31 lines, enough for a tap on the text to open the detail.
        Store.Post post = post(bob, "周五聚餐" + "\n行".repeat(30));
        Store.Comment bobs = new Store.Comment(store.nextCircleId(), post.id, 1, bob.id, 0, "都来", List.of(), 0);
        post.comments.add(bobs);
        Activity main = annLogsIn();
        // Past 25 lines a tap on the text opens the detail.
        click(row(list(main, R.id.list_dynamic), "周五聚餐").findViewById(R.id.tv_dynamicContent));
        Activity detail = Flow.followToScreen();
        // Tapping Bob's comment row sets it as the reply target for the next send.
        click(row(list(detail, R.id.lv_comments), "都来"));
        type(detail, R.id.editext_comment, "几点");
        click(detail.findViewById(R.id.chatting_comment_send));
        until(() -> post.comments.size() > 1 && find(detail.findViewById(R.id.lv_comments), "几点") != null);
        assertEquals(bobs.id(), post.comments.get(1).refId());
        type(detail, R.id.editext_comment, "我也去");
        click(detail.findViewById(R.id.chatting_comment_send));
        until(() -> post.comments.size() > 2);
        assertEquals("我也去", post.comments.get(2).text());
        // After the reply has gone, the next comment has refId 0, so the reply target does not
        // carry over.
        assertEquals(0, post.comments.get(2).refId());
    }

    @Test
    public void anOwnPostEditedFromItsMenuShowsTheNewTextInTheFeed() throws Exception {
        Store.Post post = post(ann, "周会改到周三");
        Activity main = annLogsIn();
        ListView feed = list(main, R.id.list_dynamic);
        // For Ann's own post the same menu button offers 编辑.
        click(row(feed, "周会改到周三").findViewById(R.id.tv_deleteBtn));
        menu("编辑");
        Activity edit = Flow.followToScreen();
        assertTrue(String.valueOf(edit), edit instanceof CirCleDynamicEditActivity);
        until(() -> "周会改到周三".equals(((EditText) edit.findViewById(R.id.et_content)).getText().toString()));
        type(edit, R.id.et_content, "周会改到周四");
        click(edit.findViewById(R.id.header_right));
        until(() -> edit.isFinishing() && "周会改到周四".equals(post.content));
        // The edit screen's result is handed back to the main screen, which is what refreshes the
        // feed row.
        returnResult(edit, main);
        row(feed, "周会改到周四");
        assertNull(scrollTo(feed, "周会改到周三"));
    }

    @Test
    public void aTopicInAPostOpensThePageOfThatTopicsPosts() throws Exception {
        post(bob, "午饭吃什么");
        post(bob, "#周报# 本周完成登录 #周会#");
        post(ann, "下周计划 #周报#");
        Activity main = annLogsIn();
        ListView feed = list(main, R.id.list_dynamic);
        tapLink(row(feed, "本周完成登录").findViewById(R.id.tv_dynamicContent), "#周报#");
        // The topic page is not started automatically, so its intent is taken and the activity is
        // built by hand below.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<TopicActivity> page = Robolectric.buildActivity(TopicActivity.class, opened).setup();
        ListView posts = list(page.get(), R.id.list_dynamic);
        row(posts, "本周完成登录");
        row(posts, "下周计划");
        // Headers and footers are taken from the adapter count, so exactly Bob's and Ann's #周报#
        // posts are counted, not the lunch post.
        assertEquals(2, posts.getAdapter().getCount() - posts.getHeaderViewsCount() - posts.getFooterViewsCount());
        assertNull(scrollTo(posts, "午饭"));
        // Another topic tapped on the topic page reaches it on top, and it shows that topic.
        tapLink(row(posts, "本周完成登录").findViewById(R.id.tv_dynamicContent), "#周会#");
        // The second topic's intent is delivered to the existing topic page as a new intent,
        // rather than starting another page.
        page.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ListView meeting = list(Flow.followToScreen(), R.id.list_dynamic);
        row(meeting, "本周完成登录");
        // The #周会# page lists only the post carrying that topic.
        assertNull(scrollTo(meeting, "下周计划"));
    }

    @Test
    public void aMembersAvatarOpensTheirAlbumWithTheirPosts() throws Exception {
        for (int i = 1; i <= 3; i++) {
            post(bob, "Bob的第" + i + "条");
        }
        Activity main = annLogsIn();
        // The avatar on Bob's newest post opens his album.
        click(row(list(main, R.id.list_dynamic), "Bob的第3条").findViewById(R.id.im_userIcon));
        Activity album = Flow.followToScreen();
        assertTrue(String.valueOf(album), album instanceof PersonalAlbumActivity);
        Flow.idle();
        ListView posts = list(album, R.id.list_dynamic);
        for (int i = 1; i <= 3; i++) {
            row(posts, "Bob的第" + i + "条");
        }
    }

    @Test
    public void myPostsListsTheUsersPosts() throws Exception {
        post(ann, "我的第一条");
        post(ann, "我的第二条");
        post(bob, "Bob的一条");
        Activity main = annLogsIn();
        // The 我 tab's post row opens Ann's album, which must leave out Bob's post.
        Activity album = meRow(main, R.id.rela_me_post);
        Flow.idle();
        ListView posts = list(album, R.id.list_dynamic);
        row(posts, "我的第一条");
        row(posts, "我的第二条");
        assertNull(scrollTo(posts, "Bob的一条"));
    }

    @Test
    public void aLinkInAPostOpensTheWebPage() throws Exception {
        post(bob, "看这里 http://example.com/a");
        Activity main = annLogsIn();
        tapLink(row(list(main, R.id.list_dynamic), "看这里").findViewById(R.id.tv_dynamicContent), "http://example.com/a");
        Activity page = Flow.followToScreen();
        assertTrue(String.valueOf(page), page instanceof WebViewActivity);
        // The page's WebView must have loaded exactly the URL from the post.
        assertEquals("http://example.com/a", shadowOf((android.webkit.WebView) page.findViewById(R.id.web_content)).getLastLoadedUrl());
    }

    @Test
    public void aPostSharedFromItsDetailGoesOutWithItsLink() throws Exception {
        StringBuilder text = new StringBuilder("分享的帖子");
        // 30 numbered lines push the post past the length at which a tap opens the detail.
        for (int i = 1; i <= 30; i++) {
            text.append("\n").append(i);
        }
        Store.Post post = post(bob, text.toString());
        Activity main = annLogsIn();
        click(row(list(main, R.id.list_dynamic), "分享的帖子").findViewById(R.id.tv_dynamicContent));
        Activity detail = Flow.followToScreen();
        Flow.idle();
        click(detail.findViewById(R.id.tv_deleteBtn));
        menu("分享");
        Flow.idle();
        // The share targets sit in the latest dialog, and this button leads to the app's own
        // ShareActivity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_to_tx_weibo));
        Activity share = Flow.followToScreen();
        assertTrue(String.valueOf(share), share instanceof com.selvono.android.common.ui.ShareActivity);
        type(share, R.id.et_content, "推荐一下");
        click(share.findViewById(R.id.header_right));
        // The outgoing share is checked through its log line under the ShareSDK tag, which holds
        // the typed text and the post's detail link.
        until(() -> share.isFinishing() && !ShadowLog.getLogsForTag("ShareSDK").isEmpty());
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.contains("text=推荐一下"));
        assertTrue(shared, shared.contains("CircleDynamicDetail?dynamicId=" + post.id));
    }

    /** Bob's post reported from its menu: refused with no reason, sent with one. */
    @Test
    public void aPostIsReportedOnlyWithAReason() throws Exception {
        Store.Post post = post(bob, "广告帖");
        Activity main = annLogsIn();
        click(row(list(main, R.id.list_dynamic), "广告帖").findViewById(R.id.tv_deleteBtn));
        menu("举报");
        Activity report = Flow.followToScreen();
        assertTrue(String.valueOf(report), report instanceof UserReportAcitivity);
        Flow.idle();
        // Confirming with no reason chosen must only show the toast and keep the screen open.
        click(report.findViewById(R.id.tv_titlebar_right));
        until(() -> "请选择举报原因".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(report.isFinishing());
        clickRow((AdapterView<?>) report.findViewById(R.id.listview_report), "广告骚扰");
        click(report.findViewById(R.id.tv_titlebar_right));
        until(() -> report.isFinishing() && !store.postReports.isEmpty());
        // The report refers to the post by relateId.
        assertEquals(post.id, store.postReports.get(0).relateId());
    }

    /** Posts as Ann: the text and the range picked in 可见范围 (with the group ticked in its list, if any). */
    private void postWithRange(Activity main, String text, int range, String group) throws InterruptedException {
        Activity screen = open(main, R.id.lin_header_right2);
        type(screen, R.id.et_content, text);
        Activity ranges = open(screen, R.id.re_visible_range);
        Flow.idle();
        // range is the id of the option view to click on the range screen, such as
        // R.id.re_private.
        click(ranges.findViewById(range));
        if (group != null) {
            // A group is ticked only for ranges that take one; null skips the list.
            clickRow((AdapterView<?>) ranges.findViewById(R.id.invisible_list), group);
        }
        click(ranges.findViewById(R.id.tv_titlebar_right));
        Flow.idle();
        click(screen.findViewById(R.id.tv_titlebar_right));
        // Waits for a server post whose content equals the text exactly.
        until(() -> store.posts.values().stream().anyMatch(p -> text.equals(p.content)));
    }

    /** A private post reaches no member; one not shown to a group reaches the members outside it alone. */
    @Test
    public void aPostsRangeDecidesWhoSeesIt() throws Exception {
        Store.User cat = user("13900000203", "Cat", "cat-pw");
        // Cat joins the main circle but not the 研发组 sub-circle; Bob joins both.
        circle.join(cat.id, 0);
        // Bob gets a password so switchTo can log in as him later.
        bob.password = "bob-pw";
        Store.Circle group = store.addCircle("研发组", ann.id);
        // parentId makes 研发组 a group inside Ann's circle, so the range screen can list it.
        group.parentId = circle.id;
        group.join(bob.id, 0);
        Activity main = annLogsIn();
        postWithRange(main, "只给自己看", R.id.re_private, null);
        postWithRange(main, "研发组别看", R.id.re_part_invisible, "研发组");
        // Only the two posts just made are expected.
        assertEquals(2, store.posts.size());
        for (Store.User member : List.of(bob, cat)) {
            // Each member logs in in turn, and main becomes that member's main screen.
            main = switchTo(main, member.phone, member == bob ? "bob-pw" : "cat-pw");
            ListView feed = list(main, R.id.list_dynamic);
            assertNull(scrollTo(feed, "只给自己看"));
            // Cat, outside 研发组, must see the second post; Bob, inside it, must not.
            assertEquals(member == cat, scrollTo(feed, "研发组别看") != null);
        }
    }

    @Test
    public void theFeedLoadsTenPostsAPage() throws Exception {
        for (int i = 1; i <= 12; i++) {
            post(bob, "第" + i + "条");
        }
        Activity main = annLogsIn();
        ListView feed = list(main, R.id.list_dynamic);
        // 12 posts are seeded, but only the first page of 10 must be listed.
        until(() -> feed.getAdapter().getCount() - feed.getHeaderViewsCount() - feed.getFooterViewsCount() == 10);
        // The header and footer total is captured once, so the count below is compared against the
        // same offset.
        int headers = feed.getHeaderViewsCount() + feed.getFooterViewsCount();
        // Selecting the last row brings the list to its end before the drag that loads the next
        // page.
        feed.setSelection(feed.getAdapter().getCount() - 1);
        Flow.idle();
        swipeUp(feed);
        // The second page adds the remaining 2 posts, for 12 in all.
        until(() -> feed.getAdapter().getCount() - headers == 12);
    }
}
