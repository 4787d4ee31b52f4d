package com.selvono.android.common.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvono.android.common.ui.launch.Flow;
import com.selvono.android.common.ui.launch.JobTest;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The 工作 tab's jobs as its users run them from the login screen: applications and their
 * approval, announcements, reports, attendance and the modules to come. The screen is tall enough
 * to show all ten modules of the tab.
 */
@Config(qualifiers = "h900dp")
public class WorkScreenJobsTest extends JobTest {

    private Store.User ann;
    private Store.User bob;
    private Store.User cat;
    private Store.Circle circle;

    /** Ann's circle, where Bob and Cat are members. */
    @Before
    public void circle() {
        ann = user("13900000301", "Ann", "ann-pw");
        bob = user("13900000302", "Bob", "bob-pw");
        cat = user("13900000303", "Cat", "cat-pw");
        circle = store.addCircle("Ann的圈子", ann.id);
        circle.join(bob.id, 0);
        circle.join(cat.id, 0);
    }

    /** Taps a module of the 工作 tab and follows to its screen. */
    private static Activity module(Activity main, String name) throws InterruptedException {
        click(main.findViewById(R.id.tv_work));
        clickRow((AdapterView<?>) main.findViewById(R.id.lv_work), name);
        return Flow.followToScreen();
    }

    /** 我 → 设置 → 切换账号, and the other user logs in. */
    private static Activity switchTo(Activity main, Store.User user, String password) throws InterruptedException {
        click(main.findViewById(R.id.tv_i));
        return logIn(open(open(main, R.id.rela_me_setting), R.id.rela_change_account), user.phone, password);
    }

    /** The list a screen shows under this id (inside its pull-to-refresh frame, if it has one). */
    private static AdapterView<?> list(View view) {
        return view instanceof PullToRefreshBase ? (AdapterView<?>) ((PullToRefreshBase<?>) view).getRefreshableView()
                : (AdapterView<?>) view;
    }

    /** The view inside root that shows exactly this text, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks the member in the member picker and confirms. */
    private static void pick(Activity picker, String name) throws InterruptedException {
        clickRow((AdapterView<?>) picker.findViewById(R.id.friend_list_view), name);
        click(picker.findViewById(R.id.tv_titlebar_right));
    }

    /** The list of the approvals tab with this title, once the tab is tapped: the pager's current page. */
    private static AdapterView<?> flowTab(Activity flows, String title) throws InterruptedException {
        click(withText(flows.findViewById(R.id.report_list_indicate_tab), title));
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
        Flow.idle();
        Store.Application sent = store.applications.values().iterator().next();
        assertEquals(7, sent.typeId);
        assertEquals("周五下午开会", sent.content);
        assertEquals(bob.id, sent.approvals.get(0).userId);
        assertEquals(List.of(cat.id), sent.remindUserIds);

        main = switchTo(main, bob, "bob-pw");
        Activity flows = module(main, "自定义");
        clickRow(flowTab(flows, "待我审批"), "Ann");
        Activity detail = Flow.followToScreen();
        Flow.idle();
        click(detail.findViewById(R.id.approver_operate_agree));
        Flow.idle();
        assertEquals(4, sent.state);

        flows = module(switchTo(main, ann, "ann-pw"), "自定义");
        assertTrue(shows(flowTab(flows, "我发起的"), "通过"));
    }

    /** Taps a field of an application form and types into the box it opens. */
    private static void fill(Activity form, View field, String text) throws InterruptedException {
        click(((ViewGroup) field).getChildAt(0));
        Flow.idle();
        EditText box = (EditText) field.findViewById(R.id.setting_edit);
        shadowOf(form).setCurrentFocus(box);
        box.setText(text);
    }

    @Test
    public void anExpenseClaimShowsEveryFieldOfItsRowsAndSendsTheirTotal() throws Exception {
        Activity form = open(module(logIn(start(), ann.phone, "ann-pw"), "报销"), R.id.tv_titlebar_right);
        ViewGroup rows = (ViewGroup) form.findViewById(R.id.setting_item_root);
        String[][] items = {{"交通费", "120", "出差打车"}, {"餐费", "80", "午餐"}};
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                click(form.findViewById(R.id.add_new_root));
            }
            View row = rows.getChildAt(i);
            fill(form, row.findViewById(R.id.setting_1), items[i][0]);
            fill(form, row.findViewById(R.id.setting_2), items[i][1]);
            fill(form, row.findViewById(R.id.setting_3), items[i][2]);
        }
        fill(form, form.findViewById(R.id.setting_detail), "三月报销");
        Flow.idle();
        assertTrue(shows(form.findViewById(R.id.setting_total), "200.0"));
        Activity approvers = open(form, R.id.add_approver_rl);
        clickRow(list(approvers.findViewById(android.R.id.list)), "Bob");
        click(approvers.findViewById(R.id.tv_titlebar_right));
        returnResult(approvers, form);
        click(form.findViewById(R.id.tv_titlebar_right));
        Flow.idle();
        Store.Application sent = store.applications.values().iterator().next();
        assertEquals(5, sent.typeId);
        assertEquals(200f, sent.totalAmount, 0.001);
        assertEquals("餐费", sent.details.get(1).get("Content1"));
        assertEquals("三月报销", sent.content);
    }
}
