/*
 * Shows one circle's details and lets the user act on them according to their role and join state:
 * editing, members, pending applicants, invite policy, joining, quitting or admin transfer.
 * getLayoutId reads the intent extras and picks the admin or normal layout, so onCreate only has
 * to register with EventBus, wire views through initContent and fetch data through loadData.
 * initNetworkError renders circleDetail into the views; it runs first for any detail passed in the
 * intent and again whenever an EventBus event delivers edited info. Network results arrive in
 * separate callback classes that are constructed with this activity.
 */
package com.selvono.android.common.ui.circle;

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
import com.selvono.android.common.MyApplication;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.group.AddMemberSelectActivity;
import com.selvono.android.common.ui.group.GroupMembersActivity;
import com.selvono.android.common.ui.widget.ShareDialogs;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Map;

public class CircleInfoActivity extends BaseActivity implements View.OnClickListener {
    
    /** 查看群详情 */
    Callback<CircleDetailWrapper> circleDetailCallback = new CircleInfoDetailCallback(this);
    
    /** 群成员集合 */
    private Callback<CircleMemberListWrapper> memberListCallback = new CircleMemberIdsCallback(this);
    
    /**
     * Package-private like most fields here, so the callback and listener classes in this package
     * that receive this activity can reach them.
     */
    TextView groupNameText;
    TextView memberCountText;
    TextView groupDescText;
    TextView ownerText;
    ImageView groupIcon;
    TextView joinText;
    TextView applingCountText;
    
    /**
     * Several of these views exist only in the admin layout or only in the normal layout, which is
     * why initContent checks each for null before attaching listeners.
     */
    View layoutInfoMain;
    View layoutQrCode;
    View layoutGroupMember;
    View layoutApplingMember;
    View layoutAddMember;
    View layoutOnly;
    View layoutAll;
    
    View allIcon;
    View onlyIcon;
    
    /**
     * 二维码的Click事件
     */
    View.OnClickListener qrClickListener = new CircleQrClickListener(this);
    
    TextView addMemberText;
    TextView limitText;
    TextView qrCodeText;
    TextView memberText;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is sent, so onEventMainThread can receive events from the
        // moment loading starts; onDestroy must unregister to stop delivery to a finished
        // activity.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        
        // Views must be bound before loadData, because loadData may call initNetworkError at once
        // with the intent's detail.
        initContent();
        loadData();
    }
    
    @Override
    protected void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }
    
    /**
     * 初始化按钮
     */
    private void initContent() {
        // The loading dialog is shown before any view lookup, and its reference is kept in the
        // field.
        loadingDialog = UIHelper.showLoadingDialog(this);
        
        groupIcon = (ImageView) findViewById(R.id.iv_group_icon);
        groupNameText = (TextView) findViewById(R.id.tv_group_name);
        groupDescText = (TextView) findViewById(R.id.tv_group_des);
        memberCountText = (TextView) findViewById(R.id.tv_member_count);
        applingCountText = (TextView) findViewById(R.id.tv_appling_count);
        joinText = (TextView) findViewById(R.id.tv_join);
        ownerText = (TextView) findViewById(R.id.tv_group_owner);
        
        layoutInfoMain = findViewById(R.id.layout_info_main);
        layoutQrCode = findViewById(R.id.layout_2dcode);
        layoutAddMember = findViewById(R.id.layout_add_member);
        layoutGroupMember = findViewById(R.id.layout_group_member);
        layoutApplingMember = findViewById(R.id.layout_appling_member);
        layoutOnly = findViewById(R.id.layout_only);
        layoutAll = findViewById(R.id.layout_all);
        
        onlyIcon = findViewById(R.id.iv_only);
        allIcon = findViewById(R.id.iv_all);
        
        lineQrTop = findViewById(R.id.v_line_2d1);
        lineQrBottom = findViewById(R.id.v_line_2d2);
        
        if (layoutInfoMain != null) {
            layoutInfoMain.setOnClickListener(this);
        }
        
        if (layoutQrCode != null) {
            layoutQrCode.setOnClickListener(qrClickListener);
        }
        
        if (layoutAddMember != null) {
            layoutAddMember.setOnClickListener(this);
        }
        
        if (layoutGroupMember != null) {
            layoutGroupMember.setOnClickListener(this);
        }
        
        if (layoutApplingMember != null) {
            layoutApplingMember.setOnClickListener(this);
        }
        
        if (layoutOnly != null) {
            layoutOnly.setOnClickListener(this);
        }
        
        if (layoutAll != null) {
            layoutAll.setOnClickListener(this);
        }
        
        if (joinText != null) {
            joinText.setOnClickListener(this);
        }
        
        // 设置标题
        helper.setTitleRes(R.string.circle_info);
        
        addMemberText = (TextView) findViewById(R.id.tv_circleinfo_add);
        limitText = (TextView) findViewById(R.id.tv_circleinfo_limit);
        qrCodeText = (TextView) findViewById(R.id.tv_circleinfo_twodiment);
        memberText = (TextView) findViewById(R.id.tv_circleinfo_member);
        
        addMemberText.setText("添加圈子成员");
        qrCodeText.setText("圈子二维码");
        memberText.setText("圈子成员");
        // At this point only the detail passed in the intent is known; initNetworkError repeats
        // the same check against refreshed data.
        if (circleDetail != null && circleDetail.getUserType() > 0) {
            limitText.setText("仅限圈主邀请");
        }
        
        // Default menu label; initNetworkError replaces it with the circle-quit string once the
        // user is known to have joined.
        quitTextRes = R.string.group_quit;
        helper.setRightIcon1(R.drawable.icon_more_white);
        helper.setRightClickListener(this);
        // The top-right menu stays hidden until initNetworkError confirms the user is an admin or
        // a joined member.
        helper.setRightContainerVisibility(View.GONE);
        
    }
    
    /**
     * 用圈子详情填充页面
     */
    final void initNetworkError() {
        groupNameText.setText(circleDetail.getCircleName());
        
        // 如果描述为空，则不展示
        if (!StringUtils.a(circleDetail.getDescription())) {
            groupDescText.setVisibility(View.VISIBLE);
            groupDescText.setText("简介：" + circleDetail.getDescription());
        } else {
            groupDescText.setVisibility(View.GONE);
        }
        
        // Reloads the icon on every call, so an edited icon URL delivered by an event shows up
        // without reopening the page.
        imageLoader.displayImage(circleDetail.getIcon(), groupIcon, UIHelper.getLoadingImageOptions());
        
        // Appending an empty string makes the count a CharSequence; passing the bare int would
        // call setText(int), which treats it as a resource ID.
        memberCountText.setText(circleDetail.getAttentionNum() + "");
        if (circleDetail.getUserType() > 0) {
            helper.setRightContainerVisibility(View.VISIBLE);
            applingCountText.setText(circleDetail.getUnAuditMemberCount() + "");
            
            if (circleDetail.getInviteType() == 0) {// 所有人邀请
                onlyIcon.setVisibility(View.GONE);
                allIcon.setVisibility(View.VISIBLE);
            } else if (circleDetail.getInviteType() == 1) {// 仅圈主邀请
                onlyIcon.setVisibility(View.VISIBLE);
                allIcon.setVisibility(View.GONE);
            }
        } else {
            ownerText.setText("圈主：" + circleDetail.getCreatorName());
            // Each branch sets the join button, menu, member section and wait label explicitly, so
            // a re-render after a state change leaves no view from the previous state visible.
            if (circleDetail.getIsJoin() == 0) {// 0/没有加入
                joinText.setVisibility(View.VISIBLE);
                helper.setRightContainerVisibility(View.GONE);
                if (findViewById(R.id.layout_member) != null) {
                    findViewById(R.id.layout_member).setVisibility(View.GONE);
                }
                
                layoutAddMember.setVisibility(View.GONE);
                layoutQrCode.setVisibility(View.GONE);
                lineQrTop.setVisibility(View.GONE);
                lineQrBottom.setVisibility(View.GONE);
                findViewById(R.id.tv_wait).setVisibility(View.GONE);
                
            } else if (circleDetail.getIsJoin() == 1) {// 1/已经加入
                joinText.setVisibility(View.GONE);
                quitTextRes = R.string.circle_quit;
                helper.setRightContainerVisibility(View.VISIBLE);
                if (findViewById(R.id.layout_member) != null) {
                    findViewById(R.id.layout_member).setVisibility(View.VISIBLE);
                }
                // For a joined member the invite type gates who can add people; with type 0 only
                // the add-member row is shown, and the QR row keeps whatever visibility it already
                // had.
                if (circleDetail.getInviteType() == 0) { // 所有人邀请
                    layoutAddMember.setVisibility(View.VISIBLE);
                } else {
                    layoutAddMember.setVisibility(View.GONE);
                    layoutQrCode.setVisibility(View.GONE);
                    lineQrTop.setVisibility(View.GONE);
                    lineQrBottom.setVisibility(View.GONE);
                    findViewById(R.id.tv_wait).setVisibility(View.GONE);
                }
            } else if (circleDetail.getIsJoin() == 2) {// 2/等待加入
                joinText.setVisibility(View.GONE);
                if (findViewById(R.id.layout_member) != null) {
                    findViewById(R.id.layout_member).setVisibility(View.GONE);
                }
                
                helper.setRightContainerVisibility(View.GONE);
                layoutAddMember.setVisibility(View.GONE);
                layoutQrCode.setVisibility(View.GONE);
                lineQrTop.setVisibility(View.GONE);
                lineQrBottom.setVisibility(View.GONE);
                findViewById(R.id.tv_wait).setVisibility(View.VISIBLE);
            }
        }
        // Runs on every render, including each event-driven refresh, so the share image is
        // requested again each time for the current circleId.
        ShareDialogs.loadShareImage(this, circleId, new CircleQrBitmapCallback(this));
        
        // Repeats the initContent label with fresh data, so a user who comes back as admin after a
        // refresh also gets the label.
        if (circleDetail != null && circleDetail.getUserType() > 0) {
            limitText.setText("仅限圈主邀请");
        }
        
    }
    
    /**
     * 页面构建
     */
    private void loadData() {
        // Assumes a logged-in user with non-null user detail; the ID is stored before any callback
        // can run.
        currentUserId = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
        
        // Members are requested whether or not detail was passed in, using circleId from
        // getLayoutId.
        circleManager.loadCircleMembers(CircleInfoActivity.this, memberListCallback, circleId, 0);
        
        // With intent data the page renders immediately and is then refreshed from the network;
        // without it, the views stay unfilled until circleDetailCallback delivers detail.
        if (circleDetail != null) {
            initNetworkError();
            AppModel.getInstance().getCircleApi().loadCircleDetail(CircleInfoActivity.this, circleDetailCallback, circleId);
        } else {
            AppModel.getInstance().getCircleApi().loadCircleDetail(CircleInfoActivity.this, circleDetailCallback, circleId);
        }
    }
    
    /**
     * 打开圈子详细页
     */
    public static void start(Activity activity, int circleId, CircleDetail circleDetail) {
        Intent intent;
        intent = new Intent(activity, CircleInfoActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("cirCleEntity", circleDetail);
        activity.startActivity(intent);
    }
    
    /**
     * Deletes the current user's cached circle list, which still holds the circle just quit.
     */
    static void clearCircleCache() {
        // For example, user ID 42 deletes the app-private file named circleList_user42.
        String userID = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
        MyApplication.getInstance().deleteFile("circleList_user" + userID);
    }
    
    /** 是否正在请求 */
    boolean requestPending = false;
    
    /**
     * 更改邀请类型
     */
    public void updateInviteType() {
        // inviteType must already hold the new value, which onClick sets just before calling;
        // while the flag is true, taps are ignored.
        if (!requestPending) {
            requestPending = true;
            AppModel.getInstance().getCircleApi().updateInviteType(CircleInfoActivity.this, new CircleInviteTypeCallback(this), circleId, inviteType);
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            
            case R.id.layout_info_main:
                // 设置圈子资料：名称、简介、头像
                startActivity(new Intent(this, EditCircleActivity.class).putExtra("detail", circleDetail));
                
                break;
            case R.id.layout_group_member:
                // 查看圈子成员
                GroupMembersActivity.start(this, circleId, 1, 2);
                
                break;
            
            case R.id.layout_appling_member:
                // 查看待审核的圈子成员
                GroupMembersActivity.start(this, circleId, 2, 2);
                break;
            
            case R.id.layout_add_member:
                // 添加圈子成员
                Intent intent = new Intent(CircleInfoActivity.this, AddMemberSelectActivity.class);
                intent.putExtra("type", 1);
                // Needs circleDetail non-null; this row is only made visible after
                // initNetworkError has rendered a detail.
                intent.putExtra("circleName", circleDetail.getCircleName());
                intent.putExtra("circleId", circleId);
                startActivity(intent);
                
                break;
            
            case R.id.layout_only:
                // 仅圈主邀请
                inviteType = 1;
                updateInviteType();
                break;
            
            case R.id.layout_all:
                // 所有成员邀请
                inviteType = 0;
                updateInviteType();
                break;
            
            case R.id.tv_join:
                AppModel.getInstance().getColleagueApi().applyJoinCircle(CircleInfoActivity.this, new CircleWaitingCallback(this), circleId);
                
                break;
            // The header's right container gets this activity as its click listener in
            // initContent, so its clicks arrive here.
            case R.id.lin_header_right1:
                // 右上角的按钮：弹出菜单
                showMenu();
                break;
            default:
                break;
        }
    }
    
    /**
     * Handles three map events in priority order; only the first matching key is acted on.
     */
    public void onEventMainThread(Map<String, Object> params) {
        if (params.containsKey("EditMyGroupInfo")) { // 群资料修改后的处理
            // The edited detail replaces the cached one before re-rendering, so later menus and
            // clicks use the new values.
            circleDetail = (CircleDetail) params.get("EditMyGroupInfo");
            initNetworkError();
        } else if (params != null && params.containsKey("EVENT_BUS_KEY_REFRESH_CIRCLE_MEMBERS")) { // 删除成员后的处理
            // Computed from the cached attentionNum, which this handler leaves unchanged, so with
            // attentionNum 10 it shows 9 each time.
            memberCountText.setText((circleDetail.getAttentionNum() - 1) + "");
        } else if (params.containsKey("refreshCircleDetail")) { // 圈子资料修改后重新载入
            // Reuses circleDetailCallback, so the refreshed detail takes the same path as the
            // first load.
            circleManager.loadCircleDetail(this, circleDetailCallback, circleId);
        }
    }
    
    @Override
    public int getLayoutId() {
        // Used as a setup hook: circleId, circleDetail and circleManager are set here, and
        // initContent and loadData read them.
        circleId = getIntent().getIntExtra("circleId", 0);
        circleDetail = (CircleDetail) getIntent().getSerializableExtra("cirCleEntity");
        circleManager = AppModel.getInstance().getCircleApi();
        // A userType above 0 selects the admin layout; a missing intent detail always yields the
        // normal layout.
        if (circleDetail != null && circleDetail.getUserType() > 0) {
            return R.layout.activity_circle_group_info_admin;
        } else {
            return R.layout.activity_circle_group_normal;
        }
        
    }
    
    /** 邀请类型 */
    int inviteType;
    /** 圈子ID */
    int circleId;
    /** 下部分二维码上面的线 */
    View lineQrTop;
    /** 下部分二维码下面的线 */
    View lineQrBottom;
    
    /** 圈子详情对象 */
    CircleDetail circleDetail;
    
    /** 详情中用于分享的二维码 */
    Bitmap qrBitmap;
    /** 操作对象 */
    CircleApi circleManager;
    /** 圈子名称 */
    String circleTitle;
    /** 当前用户id */
    String currentUserId;
    
    EventBus eventBus;
    Dialog loadingDialog;
    
    //---------------------------------------menu-------------

    int quitTextRes;
    
    /**
     * Admins with userType 1 get transfer-admin in place of quit; every other user sees
     * quitTextRes, whose value depends on the join state last rendered.
     */
    private void showMenu() {
        int[] menuTitles = new int[] { quitTextRes, R.string.cancel };
        int[] menuIds = new int[] { R.id.menu_item_take_quit, R.id.btn_cancel };
        if (circleDetail.getUserType() == 1) {
            menuTitles = new int[] { R.string.transfer_admin, R.string.cancel };
            menuIds = new int[] { R.id.menu_item_transfer_admin, R.id.btn_cancel };
        }
        MenuSelectorDialog
            .show(activity, menuTitles, menuIds, new CircleMenuItemClickListener(this));
    }
    
    /**
     * Opens the member list with a listener, so picking a member can lead into the admin transfer.
     */
    final void openMemberSelector() {
        GroupMembersActivity.start(this, circleId, 1, 2, new CircleTransferMemberListener(this));
    }
    
    /**
     * Quitting waits for a confirmation dialog; only its OK action reaches
     * CircleQuitConfirmListener.
     */
    final void confirmQuit() {
        UIHelper.showOptionDialog(this, getString(R.string.hint), "是否确认退出圈子？",
            getString(R.string.ok), new CircleQuitConfirmListener(CircleInfoActivity.this));
    }
    
}
