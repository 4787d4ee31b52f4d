package com.selvono.android.common.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TimePicker;

import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.List;

/**
 * The 工作 tab's jobs as its users run them from the login screen: applications and their
 * approval, announcements, reports, attendance and the modules to come. The screen is tall enough
 * to show all ten modules of the tab.
 */
@Config(qualifiers = "h900dp")
public class WorkScreenJobsTest extends JobTest {

    private Store.User bob;
    private Store.User cat;

    /** Ann's circle, where Bob and Cat are members. */
    @Before
    public void circle() {
        bob = user("13900000302", "Bob", "bob-pw");
        cat = user("13900000303", "Cat", "cat-pw");
        annsCircle(bob, cat);
    }

    /** Taps a module of the 工作 tab and follows to its screen. */
    private static Activity module(Activity main, String name) throws InterruptedException {
        click(main.findViewById(R.id.tv_work));
        clickRow((AdapterView<?>) main.findViewById(R.id.lv_work), name);
        return Flow.followToScreen();
    }

    /** The list of the approvals or reports tab with this title, once it is tapped: the pager's current page. */
    private static AdapterView<?> tab(Activity flows, String title) throws InterruptedException {
        click(find(flows.findViewById(R.id.report_list_indicate_tab), title));
        Flow.idle();
        ViewPager pager = (ViewPager) flows.findViewById(R.id.report_list_page);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return list(pager.getChildAt(i).findViewById(R.id.flow_list_lv));
            }
        }
        throw new AssertionError("no page of " + title + " in view");
    }

    @Test
    public void anApplicationFromTheWorkTabIsApprovedAndItsApplicantSeesThePass() throws Exception {
        Activity main = logIn(start(), ann.phone, "ann-pw");
        Activity form = open(module(main, "自定义"), R.id.tv_titlebar_right);
        type(form, R.id.setting_title, "申请会议室");
        type(form, R.id.setting_detail, "周五下午开会");
        Activity approvers = open(form, R.id.add_approver_rl);
        clickRow(list(approvers.findViewById(android.R.id.list)), "请选择审批人");
        pick(Flow.followToScreen(), "Bob");
        returnResult(approvers, form);
        assertTrue(shows(form.findViewById(R.id.add_approver_lv), "Bob"));
        pick(open(form, R.id.re_remind), "Cat");
        click(form.findViewById(R.id.tv_titlebar_right));
        until(() -> !store.applications.isEmpty());
        Store.Application sent = store.applications.values().iterator().next();
        assertEquals(7, sent.typeId);
        assertEquals("周五下午开会", sent.content);
        assertEquals(bob.id, sent.approvals.get(0).userId);
        assertEquals(List.of(cat.id), sent.remindUserIds);

        main = switchTo(main, bob.phone, "bob-pw");
        Activity flows = module(main, "自定义");
        clickRow(tab(flows, "待我审批"), "Ann");
        Activity detail = Flow.followToScreen();
        Flow.idle();
        click(detail.findViewById(R.id.approver_operate_agree));
        until(() -> sent.state == 4);

        AdapterView<?> mine = tab(module(switchTo(main, ann.phone, "ann-pw"), "自定义"), "我发起的");
        until(() -> shows(mine, "通过"));
    }

    /** Taps a field of an application form and types into the box it opens. */
    private static void fill(Activity form, View field, String text) throws InterruptedException {
        click(((ViewGroup) field).getChildAt(0));
        Flow.idle();
        enter(form, (EditText) field.findViewById(R.id.setting_edit), text);
    }

    /** Types into a box the user sees. */
    private static void enter(Activity screen, EditText box, String text) throws InterruptedException {
        Flow.await(() -> box.isShown() && box.getHeight() > 0);
        assertTrue(box + " is not shown", box.isShown() && box.getHeight() > 0);
        shadowOf(screen).setCurrentFocus(box);
        box.setText(text);
    }

    @Test
    public void anExpenseClaimShowsEveryFieldOfItsRowsAndSendsTheirTotal() throws Exception {
        Activity form = open(module(logIn(start(), ann.phone, "ann-pw"), "报销"), R.id.tv_titlebar_right);
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.setting_item_root);
        String[][] items = {{"交通费", "120", "出差打车"}, {"餐费", "80", "午餐"}};
        click(form.findViewById(R.id.add_new_root));
        for (int i = 0; i < items.length; i++) {
            View row = rows.getChildAt(i);
            fill(form, row.findViewById(R.id.setting_1), items[i][0]);
            fill(form, row.findViewById(R.id.setting_2), items[i][1]);
            fill(form, row.findViewById(R.id.setting_3), items[i][2]);
            if (i == 0) {
                // The second row, still blank, adds nothing to the total.
                until(() -> shows(form.findViewById(R.id.setting_total), "120.0"));
            }
        }
        fill(form, form.findViewById(R.id.setting_detail), "三月报销");
        until(() -> shows(form.findViewById(R.id.setting_total), "200.0"));
        Activity approvers = open(form, R.id.add_approver_rl);
        clickRow(list(approvers.findViewById(android.R.id.list)), "Bob");
        click(approvers.findViewById(R.id.tv_titlebar_right));
        returnResult(approvers, form);
        click(form.findViewById(R.id.tv_titlebar_right));
        until(() -> !store.applications.isEmpty());
        Store.Application sent = store.applications.values().iterator().next();
        assertEquals(5, sent.typeId);
        assertEquals(200f, sent.totalAmount, 0.001);
        assertEquals("餐费", sent.details.get(1).get("Content1"));
        assertEquals("三月报销", sent.content);
    }

    /** Taps the announcement row of the list that shows this title, and follows to its detail. */
    private static Activity openNotice(Activity notices, String title) throws InterruptedException {
        click(row(list(notices.findViewById(R.id.listView)), title).findViewById(R.id.rela_announce_main));
        return Flow.followToScreen();
    }

    /** A circle without groups sends to 全部; the list shows the row, and 点赞 as the first action settles. */
    @Test
    public void anAnnouncementToTheWholeCircleIsListedAndSupported() throws Exception {
        Activity notices = module(logIn(start(), ann.phone, "ann-pw"), "公告");
        Activity create = open(notices, R.id.lin_text_right);
        type(create, R.id.et_title, "放假通知");
        type(create, R.id.et_content, "国庆放假七天");
        click(create.findViewById(R.id.rb_needConfirm));
        ViewGroup to = (ViewGroup) create.findViewById(R.id.auto_linfree);
        click(to.getChildAt(to.getChildCount() - 1));
        Activity recipients = Flow.followToScreen();
        clickRow((AdapterView<?>) recipients.findViewById(R.id.list), "全部");
        click(recipients.findViewById(R.id.tv_titlebar_right));
        returnResult(recipients, create);
        click(create.findViewById(R.id.tv_titlebar_right));
        returnResult(create, notices);
        Store.Notice sent = store.notices.values().iterator().next();
        assertTrue(sent.needConfirm && sent.visibleGroups.isEmpty());

        Activity detail = openNotice(notices, "放假通知");
        click(detail.findViewById(R.id.detail_support_ll));
        until(() -> shows(detail.findViewById(R.id.detail_support), "取消") && sent.supports.containsKey(ann.id));
        Flow.idle();
        assertTrue(sent.supports.containsKey(ann.id));
        assertFalse(detail.getWindow().getDecorView().isLayoutRequested());
    }

    /** Bob opens Ann's announcement from the list: it is read, and he confirms it. */
    @Test
    public void aMemberReadsAndConfirmsAnAnnouncement() throws Exception {
        Store.Notice notice = new Store.Notice(store.nextCircleId(), circle.id, ann.id);
        notice.title = "放假通知";
        notice.content = "国庆放假七天";
        notice.needConfirm = true;
        store.notices.put(notice.id, notice);
        Activity notices = module(logIn(start(), bob.phone, "bob-pw"), "公告");
        until(() -> shows(list(notices.findViewById(R.id.listView)), "0人已读,2人未读"));
        Activity detail = openNotice(notices, "放假通知");
        until(() -> shows(detail.findViewById(R.id.announce_lv), "国庆放假七天"));
        assertTrue(notice.reads.containsKey(bob.id));
        click(detail.findViewById(R.id.btnIsNeedConfirm));
        until(() -> notice.confirms.contains(bob.id));
    }

    /** A further page of announcements that fails to load is asked for again by the next scroll, not skipped. */
    @Test
    public void aPageOfAnnouncementsThatFailedLoadsOnTheNextScroll() throws Exception {
        for (int i = 1; i <= 12; i++) {
            Store.Notice notice = new Store.Notice(store.nextCircleId(), circle.id, ann.id);
            notice.title = "第" + i + "条";
            notice.content = "国庆放假七天";
            store.notices.put(notice.id, notice);
        }
        Activity notices = module(logIn(start(), bob.phone, "bob-pw"), "公告");
        AbsListView list = (AbsListView) list(notices.findViewById(R.id.listView));
        until(() -> shows(list, "第12条"));
        // The network fails for the second page: nothing listens where the app sends it.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("selvono.server", server.getBaseUrl().replaceFirst(":\\d+$", ":" + closed));
        ShadowToast.reset();
        list.fling(5000);
        until(() -> ShadowToast.getLatestToast() != null);
        System.setProperty("selvono.server", server.getBaseUrl());
        list.fling(5000);
        row(list, "第1条");
    }

    /** Ann's daily report reminds Bob, who finds it under @我的 and comments on it. */
    @Test
    public void aReportRemindsAMemberWhoCommentsOnIt() throws Exception {
        Activity main = logIn(start(), ann.phone, "ann-pw");
        Activity create = open(module(main, "日报周报"), R.id.tv_titlebar_right);
        click(create.findViewById(R.id.start_ll));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        enter(create, (EditText) create.findViewById(R.id.done_ll).findViewById(R.id.item_report_et), "完成接口联调");
        enter(create, (EditText) create.findViewById(R.id.plan_ll).findViewById(R.id.item_report_et), "写测试");
        type(create, R.id.learn_et, "顺利");
        pick(open(create, R.id.re_remind), "Bob");
        click(create.findViewById(R.id.tv_titlebar_right));
        until(() -> !store.reports.isEmpty());
        Store.Report sent = store.reports.values().iterator().next();
        assertEquals("完成接口联调", sent.summary);
        assertEquals(List.of(bob.id), sent.remindUserIds);

        main = switchTo(main, bob.phone, "bob-pw");
        clickRow(tab(module(main, "日报周报"), "@我的"), "Ann发布于");
        Activity detail = Flow.followToScreen();
        until(() -> shows(detail.findViewById(R.id.summary_ll), "完成接口联调"));
        click(detail.findViewById(R.id.comment_num_tv));
        type(detail, R.id.editext_comment, "总结得很好");
        click(detail.findViewById(R.id.chatting_comment_send));
        until(() -> !sent.comments.isEmpty());
        assertEquals("总结得很好", sent.comments.get(0).text());
        assertEquals(bob.id, sent.comments.get(0).userId());
    }

    /** A dialog button the user sees. */
    private static void clickDialog(int button) throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** Ann punches with a location fix: the punch has its place, the next row stands under it, and a note goes to the punch. */
    @Test
    public void aPunchIsPlacedAndTakesANote() throws Exception {
        System.setProperty("amap.location", "31.2304,121.4737,上海市,上海市,黄浦区,南京东路100号,310101");
        try {
            Activity attendance = module(logIn(start(), ann.phone, "ann-pw"), "考勤");
            clickDialog(R.id.negativeButton);
            click(attendance.findViewById(R.id.attendance_btn));
            ViewGroup rows = (ViewGroup) attendance.findViewById(R.id.attendance_ll);
            until(() -> rows.getChildCount() > 1 && shows(rows.getChildAt(0), "正常") && !store.punches.isEmpty());
            Flow.idle();
            Store.Punch punch = store.punches.values().iterator().next();
            assertEquals("上海市上海市黄浦区南京东路100号", punch.address);
            assertTrue(shows(rows.getChildAt(0), punch.address));
            assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());
            // Each row fills the width: the punch's with its place, and the next's with its state and button.
            for (int row = 0; row < 2; row++) {
                assertEquals(rows.getWidth(), ((ViewGroup) rows.getChildAt(row)).getChildAt(0).getWidth());
            }
            View state = find(rows.getChildAt(1), "未打卡");
            assertTrue(state.isShown() && state.getWidth() > 0);
            View next = rows.getChildAt(1).findViewById(R.id.attendance_btn);
            assertTrue(next.isShown() && next.getRight() <= rows.getWidth());
            View note = rows.getChildAt(0).findViewById(R.id.working_mark_tv_btn);
            assertTrue(shows(note, "备注"));
            click(note);
            // The note's own box, in the dialog's content frame (the dialog's built-in box is hidden).
            View box = ShadowDialog.getLatestDialog().findViewById(R.id.content).findViewById(R.id.dialog_edit);
            enter(attendance, (EditText) box, "外出拜访客户");
            clickDialog(R.id.positiveButton);
            until(() -> "外出拜访客户".equals(punch.content));
        } finally {
            System.clearProperty("amap.location");
        }
    }

    /** The time picker inside the view. */
    private static TimePicker timePicker(View root) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TimePicker found = timePicker(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return root instanceof TimePicker ? (TimePicker) root : null;
    }

    /** With no attendance times Ann is asked to set them; the reminder time she sets is the day's time after that. */
    @Test
    public void theAttendanceTimesAskedForAreShownOnceSet() throws Exception {
        Activity main = logIn(start(), ann.phone, "ann-pw");
        module(main, "考勤");
        until(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message), "还没有设置考勤时间"));
        clickDialog(R.id.positiveButton);
        Activity setting = Flow.followToScreen();
        clickRow((AdapterView<?>) setting.findViewById(R.id.alarms_list), "打卡提醒一");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TimePicker time = timePicker(picker);
        time.setCurrentHour(18);
        time.setCurrentMinute(0);
        click(find(picker, "确定"));
        until(() -> "18:0".equals(ann.punchTime));

        Activity attendance = module(main, "考勤");
        until(() -> shows(attendance.findViewById(R.id.atLL), "18:00"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 即将推出 lists the modules to come; Ann supports one, and a second tap keeps her support. */
    @Test
    public void aModuleToComeKeepsItsSupport() throws Exception {
        store.modules.add(new Store.Module(11, "任务", "renwu", false, new HashSet<Integer>()));
        Activity main = logIn(start(), ann.phone, "ann-pw");
        click(main.findViewById(R.id.tv_work));
        Activity upcoming = open(main, R.id.tv_upcoming);
        AdapterView<?> modules = (AdapterView<?>) upcoming.findViewById(R.id.upcoming_list);
        until(() -> shows(modules, "任务"));
        assertFalse(shows(modules, "请假"));
        View row = modules.getChildAt(0);
        assertTrue(shows(row, "任务"));
        for (int tap = 0; tap < 2; tap++) {
            click(row.findViewById(R.id.support));
            Flow.idle();
            until(() -> shows(row, "已支持") && store.modules.get(10).supporters().contains(ann.id));
        }
    }
}
