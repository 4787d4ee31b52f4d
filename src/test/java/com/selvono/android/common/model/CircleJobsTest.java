/*
 * A Robolectric JUnit test that signs Alice in, posts to a circle id the store never created, and
 * expects the callback to fail with "操作失败" while the store holds no post. The post helper mirrors
 * the post screen's postDynamic call, varying only the circle, title and images.
 */
package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.VisibleCircleGroup;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's refusal through the CircleApi AppModel builds, against the backend replacement started
 * in-process; the post, group and announcement jobs run from the screens in PostJobsTest,
 * GroupJobsTest and WorkScreenJobsTest.
 */
public class CircleJobsTest extends JobTest {

    private Activity activity;
    private CircleApi circles;
    private Store.User alice;
    private Store.User bob;

    @Before
    public void setUp() throws Exception {
        // Both users are added to the in-process store before sign-in.
        alice = store.addUser("13600000001", "Alice");
        bob = store.addUser("13600000002", "Bob");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        circles = AppModel.getInstance().getCircleApi();
        // signIn comes from JobTest and runs after the users exist in the store.
        signIn(activity, alice);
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
        // Only title, images and circleId vary; every other argument is zero, an empty string or
        // an empty list.
        circles.postDynamic(activity, posted, 0, 0, title, "", images, circleId, 0, 0, 0, "", "", 0, "", "", "",
                new ArrayList<VisibleCircleGroup>(), new ArrayList<CircleMember>(), 0, 0);
        // Returns before the call finishes, so callers wait on done.
        return posted;
    }

    @Test
    public void aPostToAnUnknownCircleEndsInTheCallbacksFailure() throws Exception {
        // 9999 names no circle, and the image list is empty.
        TaskResult<DynamicDetailWapper> posted = post(9999, "没有圈子", new ArrayList<ImageEntity>());
        until(() -> posted.done);
        assertEquals("操作失败", posted.failure);
        // Nothing else posts in this test, so an empty store shows the refused post was never
        // recorded.
        assertTrue(store.posts.isEmpty());
    }
}
