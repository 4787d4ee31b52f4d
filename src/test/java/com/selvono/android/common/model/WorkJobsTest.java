/*
 * Drives AppModel's flow API for leave applications, with three users in one circle. The test
 * switches the signed-in user between steps to check who sees what. submitLeave files a one-day
 * leave with a given approver list and Carol as the last argument. Other users then list their
 * pending, copied or done flows, or decide on the application. Every helper builds a TaskResult,
 * starts the call with the shared activity and awaits it, so the calls finish in the order
 * written.
 */
package com.selvono.android.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.myjson.Gson;
import com.selvono.android.common.model.entity.ApplyDetail;
import com.selvono.android.common.model.entity.ApplyDetailEntity;
import com.selvono.android.common.model.entity.FlowListEntity;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

/**
 * The rules of the approval chain that no screen test reaches (copies, rejection before later
 * levels, another approver's turn) through the facades AppModel builds, against the backend
 * replacement started in-process; the work jobs themselves run from the screens
 * (ui.work.WorkScreenJobsTest).
 */
public class WorkJobsTest extends JobTest {

    /**
     * A plain activity built in setUp and passed as the Activity argument of every flow call.
     */
    private Activity activity;
    private Store.User alice;
    private Store.User bob;
    private Store.User carol;

    @Before
    public void setUp() {
        // The users exist in the store before any sign-in. Alice owns the circle, and Bob and
        // Carol join it as members with value 0.
        alice = store.addUser("13800000001", "Alice");
        bob = store.addUser("13800000002", "Bob");
        carol = store.addUser("13800000003", "Carol");
        circle = store.addCircle("Selvono", alice.id);
        circle.members.put(bob.id, 0);
        circle.members.put(carol.id, 0);
        // setup() takes the activity through creation to resumed, so the API calls get a live
        // activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int status(EntityWrapper wrapper) {
        // The tests treat status 0 in the response meta as accepted and any other value as
        // refused.
        return wrapper.getMeta().getStatus();
    }

    /** Submits a one-day leave as the signed-in user with these approvers ("12,34"). */
    private void submitLeave(String approvers) throws Exception {
        ApplyDetail day = new ApplyDetail();
        // The end time is 86400 seconds after the start, which is one day and matches the total
        // sum of "1".
        day.setStartTime(1700000000);
        day.setEndTime(1700086400);
        day.setTotalSum("1");
        day.setTypeId(2);
        ArrayList<ApplyDetail> details = new ArrayList<ApplyDetail>();
        details.add(day);
        ArrayList<ImageEntity> images = new ArrayList<ImageEntity>();
        ImageEntity addTile = new ImageEntity();
        addTile.setPath("add");
        images.add(addTile);
        TaskResult<EntityWrapper> submitted = new TaskResult<EntityWrapper>();
        // The leave details go as Gson JSON and the approvers as comma-joined ids. Carol's id is
        // the last argument, and the first test finds the application in her copied list.
        AppModel.getInstance().getFlowApi().submitApply(activity, submitted, circle.id, 1, "看病", "",
                new Gson().toJson(details), approvers, images, "" + carol.id);
        assertEquals(0, status(submitted.await()));
    }

    private FlowListEntity onlyPending() throws Exception {
        TaskResult<FlowListWrapper> pending = new TaskResult<FlowListWrapper>();
        AppModel.getInstance().getFlowApi().loadPendingFlows(activity, pending, circle.id, 0);
        // Exactly one pending flow is required, so the entry returned is the application just
        // submitted. It is read from the field once await has checked the call.
        assertEquals(1, pending.await().getResponse().size());
        return pending.value.getResponse().get(0);
    }

    private ApplyDetailEntity detail(int applyId) throws Exception {
        TaskResult<ApplyDetailWrapper> detail = new TaskResult<ApplyDetailWrapper>();
        AppModel.getInstance().getFlowApi().loadApplyDetail(activity, detail, applyId);
        return detail.await().getResponse();
    }

    /**
     * Sends the signed-in user's decision on an application with the given state, and returns the
     * meta status, which is 0 when accepted.
     */
    private int decide(int applyId, int state) throws Exception {
        TaskResult<EntityWrapper> decided = new TaskResult<EntityWrapper>();
        AppModel.getInstance().getFlowApi().submitApplyEntity(activity, decided, applyId, state, 0, "备注");
        return status(decided.await());
    }

    /** A reminded member finds the application copied to them, not waiting for their approval. */
    @Test
    public void aRemindedMemberFindsTheApplicationCopiedToThem() throws Exception {
        // Bob is the only approver. Carol appears only as the last submit argument, so she must
        // get a copy and nothing to approve.
        signIn(activity, alice);
        submitLeave("" + bob.id);

        signIn(activity, carol);
        TaskResult<FlowListWrapper> copied = new TaskResult<FlowListWrapper>();
        AppModel.getInstance().getFlowApi().loadCcFlows(activity, copied, circle.id, 0);
        assertEquals(1, copied.await().getResponse().size());
        TaskResult<FlowListWrapper> pending = new TaskResult<FlowListWrapper>();
        AppModel.getInstance().getFlowApi().loadPendingFlows(activity, pending, circle.id, 0);
        assertTrue(pending.await().getResponse().isEmpty());
    }

    @Test
    public void rejectionEndsTheChainBeforeLaterLevels() throws Exception {
        signIn(activity, alice);
        // Two approval levels, with Bob first and then Carol.
        submitLeave(bob.id + "," + carol.id);

        signIn(activity, carol);
        // Before Bob decides, Carol at the second level has nothing pending.
        TaskResult<FlowListWrapper> notYet = new TaskResult<FlowListWrapper>();
        AppModel.getInstance().getFlowApi().loadPendingFlows(activity, notYet, circle.id, 0);
        assertTrue(notYet.await().getResponse().isEmpty());

        signIn(activity, bob);
        int applyId = onlyPending().getApplyId();
        // Bob decides with state 3, and the server must accept it.
        assertEquals(0, decide(applyId, 3));

        signIn(activity, alice);
        TaskResult<FlowListWrapper> mine = new TaskResult<FlowListWrapper>();
        AppModel.getInstance().getFlowApi().loadDoneFlows(activity, mine, circle.id, 0);
        // Alice sees state 3 on her done flow. The detail stays at level 1, so the chain never
        // moved on to Carol.
        assertEquals(3, mine.await().getResponse().get(0).getApproveState());
        ApplyDetailEntity rejected = detail(applyId);
        assertEquals(3, rejected.getApproveState());
        assertEquals(1, rejected.getApproveLevel());
    }

    @Test
    public void approvingAnotherApproversApplicationIsRefused() throws Exception {
        signIn(activity, alice);
        submitLeave("" + bob.id);
        signIn(activity, bob);
        int applyId = onlyPending().getApplyId();

        // Carol is a circle member but not this application's approver. Her decision with state 4
        // must be refused with a non-zero status and a message.
        signIn(activity, carol);
        TaskResult<EntityWrapper> refused = new TaskResult<EntityWrapper>();
        AppModel.getInstance().getFlowApi().submitApplyEntity(activity, refused, applyId, 4, 0, "");
        assertTrue(status(refused.await()) != 0);
        assertFalse(refused.value.getMeta().getMsg().isEmpty());

        signIn(activity, alice);
        // As the applicant, Alice still reads approve state 1 on the detail, not the 4 that Carol
        // sent.
        assertEquals(1, detail(applyId).getApproveState());
    }
}
