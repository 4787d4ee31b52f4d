/*
 * Offers the ways to invite people into a circle or group: phone book, typed number, circle
 * members, WeChat and QQ. onCreate first binds views and listeners in initContent, then findViews
 * reads the intent and adjusts the page by type, where 1 means circle and anything else means
 * group. Each row click either starts another page with circleId, or asks MyGroupApi for
 * invitation content and leaves the sharing to the given callback. For circles, the started page
 * also gets the type and name. Fields without private can be reached by the callback classes in
 * this package.
 */
package com.selvono.android.common.ui.group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.colleagues.ui.PhoneMailListActivity;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.CircleGroupInviteContent;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 添加群组成员 邀请成员：选择邀请方式，从通讯录、从手机号、从QQ、从微信、从江湖圈
 */
public class AddMemberSelectActivity extends BaseActivity implements OnClickListener {
    TextView circleNameView;

    TextView websiteView;

    View phoneNumView;
    View phoneMailListView;

    View friendsView;

    View wxView;

    View qqView;

    ImageView friendsDividerView;

    int circleId;

    // 圈子名
    private String circleName;

    private MyGroupApi inviteService;

    /**
     * Package-private, so callback classes in this package are able to store fetched invitation
     * content here.
     */
    CircleGroupInviteContent inviteContent;

    /** 被邀请人 */
    private String userIds;

    Dialog progressDialog;

    /** 邀请类型 */
    private int type;

    /** 从QQ邀请透层 */
    Callback<CircleGroupInviteContentWrapper> qqInviteCallback = new InviteContentCallback(this);

    /** 从江湖圈邀请透层 */
    CircleMemberSelectDelegate.SelectionListener friendsSelectCallback = new CircleMemberSelectCallback(this);

    /** 从微信邀请透层 */
    Callback<CircleGroupInviteContentWrapper> wxInviteCallback = new CircleInviteCallback(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent must run first, because findViews writes into circleNameView and hides
        // friendsView, and both are found there.
        initContent();
        findViews();
    }

    boolean fromCreateColleagues;

    private void findViews() {
        Intent intent = getIntent();
        circleName = intent.getStringExtra("circleName");

        // Marks that the page was opened right after creating a circle; defaults to false.
        fromCreateColleagues = intent.getBooleanExtra("CreateColleaguesActivity", false);

        circleId = intent.getIntExtra("circleId", 0);
        type = intent.getIntExtra("type", 0);
        userIds = intent.getStringExtra("userIds");

        if (!StringUtil.isEmpty(circleName)) {
            if (type == 1) {
                circleNameView.setText("当前圈子:" + circleName);
            } else {
                circleNameView.setText("当前群组:" + circleName);
            }
        }
        inviteService = AppModel.getInstance().getMyGroupApi();

        // Circles hide the circle-member row and its divider, overriding the VISIBLE state set in
        // initContent.
        if (type == 1) {
            helper.setTitleRes(R.string.title_add_circle_member);

            friendsView.setVisibility(View.GONE);
            friendsDividerView.setVisibility(View.GONE);
        } else {
            helper.setTitleRes(R.string.title_add_member);
        }
    }

    private void initContent() {
        circleNameView = (TextView) findViewById(R.id.circle_name);

        websiteView = (TextView) findViewById(R.id.tv_website);

        phoneNumView = findViewById(R.id.phonenum);
        phoneMailListView = findViewById(R.id.phone_mail_list);
        qqView = findViewById(R.id.rela_add_by_qq);

        friendsView = findViewById(R.id.rela_add_by_friends);
        friendsDividerView = (ImageView) findViewById(R.id.rela_add_by_friends_divider);
        // Both views are made visible here; findViews later hides them again for circles.
        if (friendsView != null && friendsDividerView != null) {
            friendsView.setVisibility(View.VISIBLE);
            friendsDividerView.setVisibility(View.VISIBLE);
        }
        wxView = findViewById(R.id.rela_add_by_wx);
        phoneNumView.setOnClickListener(this);
        phoneMailListView.setOnClickListener(this);
        friendsView.setOnClickListener(this);
        wxView.setOnClickListener(this);
        qqView.setOnClickListener(this);

        helper.setLeftClickListener(new BackToMainClickListener(this));

        progressDialog = UIHelper.showWaitDialog(context, "正在发送邀请");

        // The whole label becomes a link whose target is the label text itself. A label that reads
        // a web address links to that same address.
        SpannableString sp = new SpannableString(websiteView.getText().toString());
        sp.setSpan(new URLSpan(websiteView.getText().toString()), 0, sp.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        websiteView.setText(sp);
        websiteView.setOnClickListener(new OpenWebsiteClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_colleagues;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        // 手机通讯录
            case R.id.phone_mail_list:
                // Right after creating a circle the phone book opens for picking several contacts
                // at once; otherwise each contact is invited on its own.
                intent = new Intent(AddMemberSelectActivity.this, fromCreateColleagues
                        ? PhoneMailListActivity.class : InviteContactActivity.class);
                // Only group invites pass circleId to the phone book page; circle invites start it
                // without one.
                if (type == 0) {
                    intent.putExtra("circleId", circleId);
                }

                startActivity(intent);
                break;
            // 手机邀请
            case R.id.phonenum:
                intent = new Intent(AddMemberSelectActivity.this, AddMemberByPhone.class);
                // AddMemberByPhone defaults type to 0, so only circles add type 1 and the name.
                // circleId is sent in both cases.
                if (type == 1) {
                    intent.putExtra("type", 1);
                    intent.putExtra("circleName", circleName);
                }
                intent.putExtra("circleId", circleId);
                startActivity(intent);
                break;
            // 江湖圈
            case R.id.rela_add_by_friends:
                // Passes userIds from the intent and wraps friendsSelectCallback in a delegate, so
                // the selection result reaches this page's listener.
                SelectCircleMemberActivity.startWithGroup(
                        AddMemberSelectActivity.this, false, false, null, userIds, "添加成员",
                        new CircleMemberSelectDelegate(friendsSelectCallback));
                break;
            // 微信
            case R.id.rela_add_by_wx:
                // WeChat and QQ send the same request for circleId. Only the callback differs, so
                // it alone decides how the fetched content is shared.
                inviteService.getInviteContent(AddMemberSelectActivity.this, wxInviteCallback, circleId);
                break;
            // QQ
            case R.id.rela_add_by_qq:
                inviteService.getInviteContent(AddMemberSelectActivity.this, qqInviteCallback, circleId);
                break;
        }
    }

}
