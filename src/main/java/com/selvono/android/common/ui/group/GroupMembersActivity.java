/*
 * Lists either the members or the members awaiting approval of a group or a circle, chosen by the
 * status and type extras. The list is fetched from the group API for type 1 or the circle API for
 * type 2, with GroupMembersCallback handling the reply. The results go into the members list that
 * GroupMemberAdapter displays. EventBus removal events drop a user from that list in place. A
 * caller can pass a MemberSelectListener through start.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.group.member.GroupMemberAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群成员列表页面
 */
public class GroupMembersActivity extends BaseActivity {
    /**
     * Static so the launched activity can reach the listener the caller passed to start. Each
     * start overwrites it, and onDestroy clears it.
     */
    public static MemberSelectListener memberSelectListener;

    private EventBus eventBus;
    private ListView memberListView;
    List<CircleMember> members;
    int groupId;
    GroupMemberAdapter memberAdapter;
    ListFooterController memberListHelper;
    private int status;
    int type;// 1 为群组, 2 为圈子

    /**
     * 成员选择接口
     */
    public interface MemberSelectListener {
        void onMemberSelected(CircleMember member);
    }

    /**
     * start
     *
     * @param context
     * @param groupId 群组id
     * @param status  状态 (1:成员,2:待审核)
     * @param type    群组(1)还是圈子(2)
     * @param l       选中监听
     */
    public static void start(Activity context, int groupId, int status, int type, MemberSelectListener l) {
        Intent intent = new Intent(context, GroupMembersActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        memberSelectListener = l;
        context.startActivity(intent);
    }

    public static void start(Activity context, int groupId, int status, int type) {
        start(context, groupId, status, type, null);
    }

    /**
     * One callback instance serves every load, whichever API the type selects.
     */
    Callback<CircleMemberListWrapper> memberCallback = new GroupMembersCallback(this);

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        findViews();
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        memberSelectListener = null;
        eventBus.unregister(this);
    }

    /**
     * Item taps are handled by MemberItemClickListener, which is given this activity.
     */
    private void findViews() {
        memberListView = (ListView) findViewById(R.id.lv_group_members);
        memberListHelper = new ListFooterController(this, memberListView);
        memberListView.setOnItemClickListener(new MemberItemClickListener(this));
    }

    private void initContent() {
        members = new ArrayList<CircleMember>();
        groupId = getIntent().getIntExtra("groupId", 0);
        // Missing extras default to status 1 and type 1, plain group members. Any combination
        // outside 1 and 2 leaves the title unset.
        status = getIntent().getIntExtra("status", 1);
        type = getIntent().getIntExtra("type", 1);

        if (status == 1 && type == 1) {
            helper.setTitle("群组成员");
        } else if (status == 2 && type == 1) {
            helper.setTitle("待审核群组成员");
        } else if (status == 1 && type == 2) {
            helper.setTitle("圈子成员");
        } else if (status == 2 && type == 2) {
            helper.setTitle("待审核圈子成员");
        }

        // The adapter gets the same members list object, so changes to members followed by
        // notifyDataSetChanged appear directly.
        memberAdapter = new GroupMemberAdapter(context, members, groupId, status, type);
        memberListView.setAdapter(memberAdapter);
        if (type == 1) {
            AppModel.getInstance().getMyGroupApi().getGroupMembers(this, memberCallback, groupId, "", status);
        } else if (type == 2) {
            AppModel.getInstance().getCircleApi().loadCircleMembers(this, memberCallback, groupId, status);
        }
        memberListHelper.showLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member;
    }

    public void onEventMainThread(Map<String, Object> data) {
        if (data != null && data.containsKey("EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP_MEMBERS")) {
            // 移除成员后刷新列表
            int userId = Integer.valueOf((String) data.get("EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP_MEMBERS"));
            for (int index = 0; index < members.size(); index++) {
                if (members.get(index).getUserId() == userId) {
                    members.remove(index);
                }
            }
            memberAdapter.notifyDataSetChanged();
        } else if (data != null && data.containsKey("EVENT_BUS_KEY_REFRESH_CIRCLE_MEMBERS")) {
            // Same removal as above, for the circle-member event key.
            int userId = Integer.valueOf((String) data.get("EVENT_BUS_KEY_REFRESH_CIRCLE_MEMBERS"));
            for (int index = 0; index < members.size(); index++) {
                if (members.get(index).getUserId() == userId) {
                    members.remove(index);
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one after onCreate, so the list reflects
        // changes made while another screen was on top.
        if (type == 1) {
            AppModel.getInstance().getMyGroupApi().getGroupMembers(this, memberCallback, groupId, "", status);
        } else if (type == 2) {
            AppModel.getInstance().getCircleApi().loadCircleMembers(this, memberCallback, groupId, status);
        }
        super.onResume();
    }

}
