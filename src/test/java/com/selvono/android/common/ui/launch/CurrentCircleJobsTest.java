package com.selvono.android.common.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.selvono.android.tongshiquan.R;
import com.selvono.server.Store;

import org.junit.Test;

/**
 * Jobs whose screens read the current circle from the group API and send it as the circle the
 * server files the new thing under; the server takes the user from the login. The users made
 * first keep the user's id apart from every circle id, so one can't pass for the other.
 */
public class CurrentCircleJobsTest extends JobTest {

    @Test
    public void aGroupMadeOnItsScreenSitsInTheCurrentCircleAndIsTheMakers() throws Exception {
        user("13900000101", "Ann", "ann-pw");
        user("13900000102", "Bob", "bob-pw");
        Store.User me = user("13900000103", "Cat", "cat-pw");
        Store.Circle circle = store.addCircle("研发部", me.id);
        Activity main = logIn(start(), "13900000103", "cat-pw");
        click(main.findViewById(R.id.tv_i));
        Activity add = open(open(main, R.id.rela_me_join), R.id.lin_header_right1);
        type(add, R.id.et_group_name, "测试组");
        click(add.findViewById(R.id.tv_titlebar_right));
        Flow.idle();
        Store.Circle group = null;
        for (Store.Circle c : store.circles()) {
            group = "测试组".equals(c.name) ? c : group;
        }
        assertNotNull(group);
        assertEquals(circle.id, group.parentId);
        assertEquals(me.id, group.creatorId());
    }
}
