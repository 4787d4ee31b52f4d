package com.selvono.android.common.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import com.selvono.android.colleagues.entity.CreateCircleWrapper;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.VisibleCircleGroup;
import com.selvono.android.common.model.entity.wrapper.CommentWrapper;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.entity.wrapper.SupportUserWrapper;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.server.BackendServer;
import com.selvono.server.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The circle jobs (circles, posts with a picture, comments and supports, circle groups,
 * announcements) through the CircleApi, MyGroupApi and ColleagueApi AppModel builds, against the
 * backend replacement started in-process; pictures go through the Qiniu stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    private BackendServer server;
    private Store store;
    private Activity activity;
    private CircleApi circles;
    private Store.User alice;
    private Store.User bob;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        ServerTarget.use(server);
        store = server.getStore();
        alice = store.addUser("13600000001", "Alice");
        bob = store.addUser("13600000002", "Bob");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        circles = AppModel.getInstance().getGroupApi();
        signIn(alice);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Stores the session as a login does, so that the app's requests carry this user's token. */
    private void signIn(Store.User user) throws Exception {
        Login login = new Login();
        login.setUserID(user.id);
        login.setToken(store.newToken(user, false));
        new DefaultFileDao(activity).writeObject("login", login);
    }

    /** A circle of Alice's with Bob as a member. */
    private Store.Circle circleWithBob() {
        Store.Circle circle = store.addCircle("研发部", alice.id);
        circle.join(bob.id, 0);
        return circle;
    }

    /** Posts as the post screen does, with no place, reminders or visible groups. */
    private TaskResult<DynamicDetailWapper> post(int circleId, String title, List<ImageEntity> images) {
        TaskResult<DynamicDetailWapper> posted = new TaskResult<DynamicDetailWapper>();
        circles.postDynamic(activity, posted, 0, 0, title, "", images, circleId, 0, 0, 0, "", "", 0, "", "", "",
                new ArrayList<VisibleCircleGroup>(), new ArrayList<CircleMember>(), 0, 0);
        return posted;
    }

    @Test
    public void aNewCirclesPostWithAPictureShowsInTheFeedWithTheServedPicture() throws Exception {
        TaskResult<CreateCircleWrapper> created = new TaskResult<CreateCircleWrapper>();
        AppModel.getInstance().getColleagueApi().createCircle(activity, created, "设计部");
        int circleId = created.await().getResponse().getCircleId();
        assertEquals(0, created.value.getResponse().getStatus());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(activity.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageEntity image = new ImageEntity();
        image.setPath(picture.getAbsolutePath());
        image.setWidth(40);
        image.setHeight(30);
        List<ImageEntity> images = new ArrayList<ImageEntity>();
        images.add(image);
        assertEquals(circleId, post(circleId, "周五聚餐", images).await().getResponse().getCircleId());

        TaskResult<DynamicListWrapper> feed = new TaskResult<DynamicListWrapper>();
        circles.requestDynamicList(activity, feed, circleId, "", null);
        List<DynamicDetail> posts = feed.await().getResponse();
        assertEquals(1, posts.size());
        assertEquals("周五聚餐", posts.get(0).getTitle());
        assertEquals(1, posts.get(0).getImages().size());
        String url = posts.get(0).getImages().get(0).getImageUrl();
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/qiniu/file?key="));
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        File compressed = new File(Environment.getExternalStorageDirectory(), "acmeapp/compress_pic");
        assertTrue(served.length > 0);
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), served);
    }

    @Test
    public void aCommentAndASupportShowInTheDetailsCounts() throws Exception {
        Store.Circle circle = circleWithBob();
        int postId = post(circle.id, "新品发布", new ArrayList<ImageEntity>()).await().getResponse().getId();
        signIn(bob);

        TaskResult<CommentWrapper> commented = new TaskResult<CommentWrapper>();
        circles.postComment(activity, commented, postId, "恭喜", new ArrayList<ImageEntity>(), 0, "");
        assertEquals("恭喜", commented.await().getResponse().getComment());
        TaskResult<SupportUserWrapper> supported = new TaskResult<SupportUserWrapper>();
        circles.supportDynamic(activity, supported, postId, 1);
        assertEquals(bob.id, supported.await().getResponse().get(0).getUserId());

        TaskResult<DynamicDetailWapper> detail = new TaskResult<DynamicDetailWapper>();
        circles.getDynamicDetail(activity, detail, postId, null);
        DynamicDetail read = detail.await().getResponse();
        assertEquals(1, read.getCommentNum());
        assertEquals(1, read.getSupportNum());
        assertTrue(read.isIsSupport());
    }

    @Test
    public void aNewCircleGroupIsListedAmongMyGroups() throws Exception {
        Store.Circle circle = circleWithBob();
        TaskResult<MyGroupWrapper> created = new TaskResult<MyGroupWrapper>();
        AppModel.getInstance().getReportApi().createGroup(activity, created, "前端组", 0, 1, circle.id);
        int groupId = created.await().getResponse().getCircleId();

        TaskResult<MyGroupListWrapper> mine = new TaskResult<MyGroupListWrapper>();
        AppModel.getInstance().getReportApi().loadMyGroups(activity, mine, 0, circle.id);
        assertEquals(1, mine.await().getResponse().size());
        assertEquals(groupId, mine.value.getResponse().get(0).getCircleId());
        assertEquals("前端组", mine.value.getResponse().get(0).getCircleName());
    }

    @Test
    public void aPostToAnUnknownCircleEndsInTheCallbacksFailure() throws Exception {
        TaskResult<DynamicDetailWapper> posted = post(9999, "没有圈子", new ArrayList<ImageEntity>());
        for (int i = 0; i < 1000 && !posted.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("操作失败", posted.failure);
        assertTrue(store.posts.isEmpty());
    }
}
