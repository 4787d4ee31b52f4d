/*
 * Drives the circle group jobs through the app's screens under Robolectric, then checks both what
 * the screens show and what the in-memory Store holds. The group(name, secret) helper seeds a
 * group that is filed under Ann's circle, and group(name) looks one up again by name. The
 * groupInfo helper goes from 我的群组 to a group's feed, then to its info screen. The addMembers
 * helper logs Ann in, seeds 研发部, opens its add-member screen and keeps the main screen in a field,
 * which the last test uses to switch users.
 */
package com.selvono.android.common.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.selvono.android.common.ui.circle.CircleDynamicListHeader;
import com.selvono.android.common.ui.SharedPartsJobsTest;
import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.common.ui.message.SystemMsgActivity;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;

/**
 * The circle group jobs (部落) as a user does them from the login screen: create, join and approve,
 * add members (and accept an invitation), edit.
 */
public class GroupJobsTest extends JobTest {

    /**
     * Set only by addMembers. The last test reads it for switchTo, and the tests that declare
     * their own local main shadow it.
     */
    private Activity main;

    @Test
    public void aNewSecretGroupInvitesTheMembersPicked() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Activity groups = meRow(annLogsIn(bob, store.addUser("13900000203", "Cat")), R.id.rela_me_join);
        Activity add = open(groups, R.id.lin_header_right1);
        // The submit button starts disabled while no range or name has been set.
        assertFalse(add.findViewById(R.id.tv_titlebar_right).isEnabled());
        Activity range = open(add, R.id.rl_group_range);
        click(range.findViewById(R.id.rl_private));
        click(range.findViewById(R.id.tv_titlebar_right));
        // The private range must show back on the add screen's row before the name is typed and
        // the picker opened.
        until(() -> shows(add.findViewById(R.id.rl_group_range), "私密"));
        type(add, R.id.et_group_name, "测试组");
        Activity picker = open(add, R.id.tv_titlebar_right);
        pick(picker, "Bob");
        // Both the toast and the add screen finishing are needed before the group list is read.
        until(() -> "成功发送邀请".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing());
        until(() -> shows(list(groups, R.id.list_group), "测试组"));
        // findFirst().get() throws if no circle has this name, so the test fails here if creation
        // never reached the store.
        Store.Circle group = group("测试组");
        assertTrue(group.secret);
        // Filed under the current circle, made by the user (whose id differs from the circle's).
        assertEquals(circle.id, group.parentId);
        assertEquals(ann.id, group.creatorId());
        // Cat was offered but not picked, so only the creator and Bob become members.
        assertEquals(Set.of(ann.id, bob.id), group.members.keySet());
    }

    /** A group of Ann's circle, Ann its owner. */
    private Store.Circle group(String name, boolean secret) {
        Store.Circle group = store.addCircle(name, ann.id);
        // Setting parentId files the group under Ann's circle, which is where 我的群组 lists it.
        group.parentId = circle.id;
        group.secret = secret;
        return group;
    }

    /** Finds the group by name in 我的群组 and opens its info from the header of its feed. */
    private static Activity groupInfo(Activity groups, String name) throws InterruptedException {
        // Typing the name into the search box narrows the list so that clickRow can find the row.
        type(groups, R.id.editText_seach, name);
        clickRow(list(groups, R.id.list_group), name);
        Activity feed = Flow.followToScreen();
        AdapterView<?> posts = list(feed, R.id.list_dynamic);
        // A one-element array lets the lambda below write out the header it finds, since the
        // lambda can only capture effectively final locals.
        View[] header = new View[1];
        Flow.await(() -> {
            for (int i = 0; i < posts.getChildCount(); i++) {
                // Keeps the last visible child that is a CircleDynamicListHeader and leaves the
                // earlier value for children that are not.
                header[0] = posts.getChildAt(i) instanceof CircleDynamicListHeader ? posts.getChildAt(i) : header[0];
            }
            return header[0] != null;
        });
        // The await's outcome is not used, so a missing header is reported here with a message.
        assertNotNull("no group header", header[0]);
        click(header[0]);
        return Flow.followToScreen();
    }

    @Test
    public void aColleagueJoinsAPublicGroupAtOnceAndASecretOneAfterTheManager() throws Exception {
        Store.User bob = user("13900000202", "Bob", "bob-pw");
        // Makes Bob a member of Ann's circle so that her groups reach his list.
        annsCircle(bob);
        Store.Circle open = group("篮球组", false);
        Store.Circle secret = group("保密组", true);
        Activity main = logIn(start(), bob.phone, "bob-pw");
        Activity joined = groupInfo(meRow(main, R.id.rela_me_join), "篮球组");
        click(joined.findViewById(R.id.tv_join));
        // A member's rows and the ⋯ menu show at once.
        until(() -> joined.findViewById(R.id.layout_add_member).isShown() && open.members.containsKey(bob.id));
        click(joined.findViewById(R.id.lin_header_right1));
        Activity info = groupInfo(meRow(main, R.id.rela_me_join), "保密组");
        click(info.findViewById(R.id.tv_join));
        // Joining the secret group only shows the waiting label and records Bob as an applicant;
        // it does not add him to members.
        until(() -> info.findViewById(R.id.tv_wait).isShown() && !secret.applicants.isEmpty());
        assertEquals(Set.of(bob.id), secret.applicants);
    }

    @Test
    public void theManagerAgreesToOneRequestAndRefusesAnother() throws Exception {
        Store.User bob = store.addUser("13900000202", "Bob");
        Store.User cat = store.addUser("13900000203", "Cat");
        annsCircle(bob, cat);
        Store.Circle secret = group("保密组", true);
        secret.applicants.add(bob.id);
        secret.applicants.add(cat.id);
        Activity info = groupInfo(meRow(logIn(start(), ann.phone, "ann-pw"), R.id.rela_me_join), "保密组");
        // The requests row shows the count of the two applicants seeded above.
        assertTrue(shows(info.findViewById(R.id.layout_appling_member), "2"));
        AdapterView<?> requests = (AdapterView<?>) open(info, R.id.layout_appling_member).findViewById(R.id.lv_group_members);
        click(row(requests, "Bob").findViewById(R.id.pass));
        click(row(requests, "Cat").findViewById(R.id.nopass));
        // Waits for both row labels and for the applicants set to empty, so that both requests
        // have been settled in the store.
        until(() -> shows(row(requests, "Bob"), "已同意") && shows(row(requests, "Cat"), "已拒绝")
                && secret.applicants.isEmpty());
        // Only the agreed applicant joins the owner, and the refused one leaves applicants without
        // becoming a member.
        assertEquals(Set.of(ann.id, bob.id), secret.members.keySet());
        assertTrue(secret.applicants.isEmpty());
    }

    /** Ann's group 研发部: group info → 添加成员, whose five ways show. */
    private Activity addMembers(Store.User... others) throws InterruptedException {
        // Stored in the field so a later switchTo can start from this main screen.
        main = annLogsIn(others);
        group("研发部", false);
        Activity add = open(groupInfo(meRow(main, R.id.rela_me_join), "研发部"), R.id.layout_add_member);
        for (int way : new int[] { R.id.phonenum, R.id.phone_mail_list, R.id.rela_add_by_friends, R.id.rela_add_by_wx,
                R.id.rela_add_by_qq }) {
            View row = add.findViewById(way);
            // A row must be shown and have a height above 0, because isShown alone would pass for
            // a row with zero height.
            assertTrue(row.isShown() && row.getHeight() > 0);
        }
        return add;
    }

    private Store.Circle group(String name) {
        // Searches every circle in the store, including Ann's own circle, and returns the first
        // one whose name matches.
        return store.circles().stream().filter(c -> name.equals(c.name)).findFirst().get();
    }

    @Test
    public void aPhoneContactIsInvitedUnderTheNameGiven() throws Exception {
        // The contacts screen reads from this provider, so it must be registered under the
        // contacts authority before the screen opens.
        Robolectric.setupContentProvider(SharedPartsJobsTest.PhoneBook.class, ContactsContract.AUTHORITY);
        Activity contacts = open(addMembers(), R.id.phone_mail_list);
        // Lets the contacts load before the row for 张三 is looked up.
        Flow.idle();
        click(row(list(contacts, R.id.list_contact), "张三").findViewById(R.id.tv_status));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit)).setText("");
        // With the name emptied, OK is refused with a toast and the same dialog stays for a second
        // try.
        clickOk();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit)).setText("张三丰");
        clickOk();
        until(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "成功发送邀请"));
        // The invite is keyed by the contact's number and carries the name typed, not the
        // contact's own name.
        assertEquals(Map.of("13912345678", "张三丰"), group("研发部").phoneInvites);
    }

    @Test
    public void aColleagueIsAddedByPhone() throws Exception {
        Store.User cat = store.addUser("13900000203", "Cat");
        Activity byPhone = open(addMembers(), R.id.phonenum);
        type(byPhone, R.id.editText_phoneNumber, "13900000999");
        click(byPhone.findViewById(R.id.addmember_phone_clear));
        // The clear button must empty the phone box before the real number is typed.
        assertEquals("", ((EditText) byPhone.findViewById(R.id.editText_phoneNumber)).getText().toString());
        type(byPhone, R.id.editText_phoneNumber, cat.phone);
        type(byPhone, R.id.editText_nickNmae, "小猫");
        click(byPhone.findViewById(R.id.btn_addmember));
        until(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "成功发送邀请"));
        // Cat is already a user, so she is added straight to members.
        assertEquals(Set.of(ann.id, cat.id), group("研发部").members.keySet());
    }

    @Test
    public void anEditedGroupTurnsSecretAndIsListedUnderItsNewName() throws Exception {
        Activity main = annLogsIn();
        Store.Circle group = group("研发部", false);
        Activity groups = meRow(main, R.id.rela_me_join);
        Activity edit = open(groupInfo(groups, "研发部"), R.id.layout_info_main);
        type(edit, R.id.et_group_name, "研发中心");
        Activity range = open(edit, R.id.rl_group_range);
        click(range.findViewById(R.id.rl_private));
        click(range.findViewById(R.id.tv_titlebar_right));
        until(() -> shows(edit.findViewById(R.id.rl_group_range), "私密"));
        click(edit.findViewById(R.id.tv_titlebar_right));
        // Waits for both the renamed row and the stored secret flag.
        until(() -> shows(list(groups, R.id.list_group), "研发中心") && group.secret);
        // The seeded Store.Circle object itself carries the new name.
        assertEquals("研发中心", group.name);
    }

    /** 公开, the first row of 我的群组, opens the circle's own feed: its bar has no group edit icon. */
    @Test
    public void theOpenRowOfMyGroupsOpensTheCirclesOwnFeed() throws Exception {
        Activity main = annLogsIn();
        group("研发部", false);
        clickRow(list(meRow(main, R.id.rela_me_join), R.id.list_group), "公开");
        Activity feed = Flow.followToScreen();
        Flow.idle();
        assertEquals(circle.id, feed.getIntent().getIntExtra("CircleId", 0));
        // The circle's own feed hides the group edit icon.
        assertFalse(feed.findViewById(R.id.lin_header_right1).isShown());
    }

    /** Ann adds Bob, picked from the circle, in her group's info: a member at once, he accepts the invite in 系统消息. */
    @Test
    public void colleaguesPickedFromTheCircleAreAddedAndAcceptTheInviteMessage() throws Exception {
        Store.User bob = user("13900000202", "Bob", "bob-pw");
        Activity picker = open(addMembers(bob), R.id.rela_add_by_friends);
        pick(picker, "Bob");
        Store.Circle group = group("研发部");
        // A size of 2 means Ann plus Bob.
        until(() -> "成功发送邀请".equals(ShadowToast.getTextOfLatestToast()) && group.members.size() == 2);
        assertEquals(Set.of(ann.id, bob.id), group.members.keySet());
        switchTo(main, bob.phone, "bob-pw");
        // Sends the notification's content intent as if it were tapped; the first screen it opens
        // is passed over to reach the messages screen.
        notification("Ann邀请你加入研发部").contentIntent.send();
        Flow.followToScreen();
        Activity messages = Flow.followToScreen();
        // On failure, the message names the screen that opened instead.
        assertTrue(String.valueOf(messages), messages instanceof SystemMsgActivity);
        click(row(list(messages, R.id.listView), "Ann邀请你加入研发部"));
        Activity join = Flow.followToScreen();
        assertTrue(shows(join.findViewById(R.id.include1), "群组邀请验证"));
        assertTrue(shows(join.findViewById(R.id.senderName), "Ann"));
        click(join.findViewById(R.id.commit));
        // Accepting the invite is confirmed by the 加入成功 toast.
        until(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
