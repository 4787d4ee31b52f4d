/*
 * Shows a group's details and offers actions according to the user's role. Admins (userType above
 * 0) get the pending-member count and the invite-permission toggles; others see the owner and a
 * join, member or waiting state. getLayoutId reads circleId, groupEntity and groupService, and
 * every later step relies on those fields. If no entity came with the intent, details are fetched
 * by id through GroupInfoLoadCallback. EventBus messages from other screens replace the entity,
 * refetch it, or lower the shown member count.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.ShareDialogs;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;
import java.util.Map;

/**
 * 圈子信息
 */
public class GroupInfoActivity extends BaseActivity implements View.OnClickListener {
    MyGroupEntity groupEntity;
    int circleId;
    EventBus eventBus;
    Bitmap qrBitmap;
    ImageView groupIconView;
    TextView groupNameView, groupDescView, memberCountView, applingCountView, joinView, ownerView;
    View qrCodeLayout, addMemberLayout, divider1, divider2, infoMainLayout, groupMemberLayout, applingMemberLayout, onlyLayout, allLayout, onlyCheck, allCheck;
    MyGroupApi groupService;
    Dialog loadingDialog;
    String currentUserId;
    /**
     * 二维码点击事件
     */
    View.OnClickListener qrClickListener = new GroupQrCodeClickListener(this);

    /**
     * If myGroupEntity is null, the screen fetches details by circleId and uses the normal layout,
     * because the layout is chosen before any fetch.
     */
    public static void start(Activity context, int circleId, MyGroupEntity myGroupEntity) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("groupEntity", myGroupEntity);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        initViews();
        initContent();
    }

    private void initContent() {
        currentUserId = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
        if (groupEntity != null) {
            initNetworkError();
        } else {
            // 根据圈子id获取圈子详情
            groupService.getGroupDetail(this, new GroupInfoLoadCallback(this), circleId);
        }
    }

    /**
     * 刷新界面数据，显示圈子详情数据
     */
    final void initNetworkError() {
        groupNameView.setText(groupEntity.getCircleName());
        if (!StringUtils.a(groupEntity.getDescription())) {
            groupDescView.setVisibility(View.VISIBLE);
            groupDescView.setText("简介：" + groupEntity.getDescription());
        } else {
            groupDescView.setVisibility(View.GONE);
        }
        // 显示圈子头像
        imageLoader.displayImage(groupEntity.getIcon(), groupIconView, UIHelper.getLoadingImageOptions());
        memberCountView.setText(groupEntity.getMemberCount() + "");
        // userType above 0 takes the admin branch. This matches the admin layout that getLayoutId
        // picks from the same test when the entity arrived with the intent.
        if (groupEntity.getUserType() > 0) {
            helper.setRightIcon1Visibility(View.VISIBLE);
            // 待审核成员数
            applingCountView.setText(groupEntity.getUnAuditMemberCount() + "");
            // The check marks mirror inviteType: 0 shows the "all" mark and 1 shows the "only"
            // mark. Any other value leaves both marks as the layout set them.
            if (groupEntity.getInviteType() == 0) {
                onlyCheck.setVisibility(View.GONE);
                allCheck.setVisibility(View.VISIBLE);
            } else if (groupEntity.getInviteType() == 1) {
                onlyCheck.setVisibility(View.VISIBLE);
                allCheck.setVisibility(View.GONE);
            }
        } else {
            // For non-admins, isJoin 0 shows the join button and hides the member tools. isJoin 1
            // shows the member tools. isJoin 2 shows the waiting notice and the menu. Other values
            // change nothing after the owner line.
            ownerView.setText("群主：" + groupEntity.getNickName());
            if (groupEntity.getIsJoin() == 0) {
                joinView.setVisibility(View.VISIBLE);
                if (findViewById(R.id.layout_member) != null) {
                    findViewById(R.id.layout_member).setVisibility(View.GONE);
                }
                helper.setRightIcon1Visibility(View.GONE);
                addMemberLayout.setVisibility(View.GONE);
                qrCodeLayout.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                findViewById(R.id.tv_wait).setVisibility(View.GONE);
            } else if (groupEntity.getIsJoin() == 1) {
                joinView.setVisibility(View.GONE);
                helper.setRightIcon1Visibility(View.VISIBLE);
                if (findViewById(R.id.layout_member) != null) {
                    findViewById(R.id.layout_member).setVisibility(View.VISIBLE);
                }

                // Members may add others only when inviteType is 0. Otherwise the QR row and its
                // two dividers are hidden as well, while with 0 the QR row keeps whatever
                // visibility it already had.
                if (groupEntity.getInviteType() == 0) {
                    // 允许组员拉人
                    addMemberLayout.setVisibility(View.VISIBLE);
                } else {
                    addMemberLayout.setVisibility(View.GONE);
                    qrCodeLayout.setVisibility(View.GONE);
                    divider1.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                }
                findViewById(R.id.tv_wait).setVisibility(View.GONE);
            } else if (groupEntity.getIsJoin() == 2) {
                joinView.setVisibility(View.GONE);
                if (findViewById(R.id.layout_member) != null) {
                    findViewById(R.id.layout_member).setVisibility(View.GONE);
                }
                helper.setRightIcon1Visibility(View.VISIBLE);
                addMemberLayout.setVisibility(View.GONE);
                qrCodeLayout.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);

                findViewById(R.id.tv_wait).setVisibility(View.VISIBLE);
            }
        }

        // Runs on every refresh and uses circleId from the intent, not the entity's own id.
        ShareDialogs.loadShareImage(this, circleId, new GroupAvatarCallback(this));
    }

    private void initViews() {
        // Each listener is attached only if its view was found, because either of the two layouts
        // chosen in getLayoutId may be in use.
        loadingDialog = UIHelper.showLoadingDialog(this);
        groupIconView = (ImageView) findViewById(R.id.iv_group_icon);
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        groupDescView = (TextView) findViewById(R.id.tv_group_des);
        memberCountView = (TextView) findViewById(R.id.tv_member_count);
        applingCountView = (TextView) findViewById(R.id.tv_appling_count);
        joinView = (TextView) findViewById(R.id.tv_join);
        ownerView = (TextView) findViewById(R.id.tv_group_owner);
        infoMainLayout = findViewById(R.id.layout_info_main);
        qrCodeLayout = findViewById(R.id.layout_2dcode);
        addMemberLayout = findViewById(R.id.layout_add_member);
        groupMemberLayout = findViewById(R.id.layout_group_member);
        applingMemberLayout = findViewById(R.id.layout_appling_member);
        onlyLayout = findViewById(R.id.layout_only);
        allLayout = findViewById(R.id.layout_all);
        onlyCheck = findViewById(R.id.iv_only);
        allCheck = findViewById(R.id.iv_all);

        divider1 = findViewById(R.id.v_line_2d1);
        divider2 = findViewById(R.id.v_line_2d2);

        if (infoMainLayout != null) {
            infoMainLayout.setOnClickListener(this);
        }
        if (qrCodeLayout != null) {
            qrCodeLayout.setOnClickListener(qrClickListener);
        }
        if (addMemberLayout != null) {
            addMemberLayout.setOnClickListener(this);
        }
        if (groupMemberLayout != null) {
            groupMemberLayout.setOnClickListener(this);
        }
        if (applingMemberLayout != null) {
            applingMemberLayout.setOnClickListener(this);
        }
        if (onlyLayout != null) {
            onlyLayout.setOnClickListener(this);
        }
        if (allLayout != null) {
            allLayout.setOnClickListener(this);
        }
        if (joinView != null) {
            joinView.setOnClickListener(this);
        }

        helper.setTitleRes(R.string.group_info);
        helper.setRightIcon1(R.drawable.icon_more_white);
        helper.setRightClickListener1(this);
        // The more-menu icon starts hidden. initNetworkError shows it for admins and for users
        // whose isJoin is 1 or 2.
        helper.setRightIcon1Visibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        // The extras and the API object are loaded here because the layout choice needs the
        // entity. With no entity, or userType 0 or below, the normal layout is used.
        circleId = getIntent().getIntExtra("circleId", 0);
        groupEntity = (MyGroupEntity) getIntent().getSerializableExtra("groupEntity");
        groupService = AppModel.getInstance().getMyGroupApi();
        if (groupEntity != null && groupEntity.getUserType() > 0) {
            return R.layout.activity_circle_group_info_admin;
        } else {
            return R.layout.activity_circle_group_normal;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_info_main:
                // Opens the editor in group mode (style 0) with the current entity.
                GroupEditActivity.start(this, groupEntity, null, 0);
                break;
            case R.id.layout_group_member:
                // Status 1 lists members and 2 lists those awaiting approval; type 1 marks a
                // group.
                GroupMembersActivity.start(this, groupEntity.getCircleId(), 1, 1);
                break;
            case R.id.layout_appling_member:
                GroupMembersActivity.start(this, groupEntity.getCircleId(), 2, 1);
                break;
            case R.id.layout_add_member:
                // 添加群成员.
                Intent addMemberIntent = new Intent(this, AddMemberSelectActivity.class);
                // Builds the ids of current members, each followed by a comma, skipping the
                // signed-in user. For example, members 5, 7 and 9 with the user being 9 give
                // "5,7,".
                List<CircleMember> members = groupEntity.getMembers();
                memberIds = "";
                for (CircleMember member : members) {
                    int memberId = member.getUserId();
                    if (memberId != Integer.valueOf(AppModel.getInstance().getUserApi().getUserDetail().getUserID())) {
                        memberIds += memberId + ",";
                    }
                }
                addMemberIntent.putExtra("circleName", groupEntity.getCircleName());
                addMemberIntent.putExtra("circleId", circleId);
                addMemberIntent.putExtra("userIds", memberIds);
                startActivity(addMemberIntent);
                break;
            case R.id.layout_only:
                // 组员不能拉人.
                inviteType = 1;
                findViews();
                break;
            case R.id.layout_all:
                // 组员可以拉人
                inviteType = 0;
                findViews();
                break;
            case R.id.tv_join:
                // 加入圈子.
                groupService.joinGroup(this, new JoinGroupCallback(this), circleId);
                break;
            case R.id.lin_header_right1:
                showMoreMenu();
                break;
            default:
                break;
        }
    }

    private String memberIds;

    /**
     * Sends the group's stored name, privacy, description and icon together with the inviteType
     * field, with null strings sent as "". The updating flag drops taps while it is true. Nothing
     * in this class clears it, so another request can only follow after code elsewhere resets it.
     */
    public void findViews() {
        if (updating) {
            return;
        }
        updating = true;
        AppModel.getInstance().getCircleApi()
                .updateGroupInfo(this, new InviteTypeCallback(this), circleId, groupEntity.getCircleName() == null ? "" : groupEntity.getCircleName(), groupEntity.isIsSecret(), groupEntity.getDescription() == null ? "" : groupEntity.getDescription(), inviteType,
                        groupEntity.getIcon() == null ? "" : groupEntity.getIcon());
    }

    boolean updating = false;
    /**
     * Set by the two permission rows just before each send: 0 lets members invite, 1 does not.
     */
    int inviteType;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * EditMyGroupInfo carries a whole replacement entity and redraws at once. addgroupmember_fresh
     * set to true refetches through GroupInfoCallback. The member-removal key shows the entity's
     * stored count minus one, without changing the stored count.
     */
    public void onEventMainThread(Map<String, Object> data) {
        if (data.containsKey("EditMyGroupInfo")) {
            groupEntity = (MyGroupEntity) data.get("EditMyGroupInfo");
            initNetworkError();
        } else if (data.containsKey("addgroupmember_fresh")) {
            if ((Boolean) data.get("addgroupmember_fresh")) {
                groupService.getGroupDetail(this, new GroupInfoCallback(this), circleId);
            }
        } else if (data != null && data.containsKey("EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP_MEMBERS")) {
            // 在查看群组页面，点移除成员后，群成员数
            memberCountView.setText((groupEntity.getMemberCount() - 1) + "");
        }
    }

    /**
     * 显示更多菜单
     */
    private void showMoreMenu() {
        // Every user whose userType is not 1 gets a quit option; userType 1 gets transfer-admin
        // instead. Both menus end with cancel, and each id pairs with the label at the same index.
        int[] menuItems = new int[]{R.string.group_quit, R.string.cancel};
        int[] menuIds = new int[]{R.id.menu_item_take_quit, R.id.btn_cancel};
        if (groupEntity.getUserType() == 1) {
            // 管理员
            menuItems = new int[]{R.string.transfer_admin, R.string.cancel};
            menuIds = new int[]{R.id.menu_item_transfer_admin, R.id.btn_cancel};
        }
        MenuSelectorDialog.show(activity, menuItems, menuIds, new GroupMenuItemClickListener(this));
    }

    /**
     * 弹出群成员列表
     */
    final void openMemberList() {
        // Passes a listener so that picking a member can drive the admin transfer.
        // GroupMembersActivity holds the listener statically until it is destroyed.
        GroupMembersActivity.start(this, groupEntity.getCircleId(), 1, 1, new TransferAdminSelectListener(this));
    }

    /**
     * 弹出确认退出群组对话框
     */
    final void confirmQuit() {
        // The confirmed choice is handled by QuitGroupListener.
        UIHelper.showOptionDialog(this, getString(R.string.hint), "是否确认退出群组？", getString(R.string.ok), new QuitGroupListener(this));
    }

}
