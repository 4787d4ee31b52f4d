/*
 * Invites one person by a typed mobile number and name. onCreate binds the views and then reads
 * circleId, type and circleName from the intent. The add button validates the input, and
 * inviteByPhone picks the request by type: ColleagueApi for joining a circle, MyGroupApi for
 * inviting a group member.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 按手机号邀请页面
 */
public class AddMemberByPhone extends BaseActivity implements OnClickListener {
    private EditText phoneEdit, nickNameEdit;
    private Button clearButton;
    private Button addButton;
    private int circleId;

    View.OnClickListener clickListener = new FinishClickListener(this);

    /** 进入该页面的类型：加入圈子(1)邀请成员(0) */
    private int type;

    /** 圈子名称 */
    private String circleName;

    /**
     * Receives results for the circle request only; the group request gets its own
     * InviteSmsCallback on each call.
     */
    Callback<InviteFriendsWrapper> inviteCallback = new AddMemberPhoneCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initContent finds the views and sets the listeners. findViews only reads the extras,
        // which are needed only when the add button is pressed.
        initContent();
        findViews();
    }

    private void findViews() {
        Intent intent = getIntent();
        circleId = intent.getIntExtra("circleId", 0);
        type = intent.getIntExtra("type", 0);
        circleName = intent.getStringExtra("circleName");
    }

    private void initContent() {
        helper.setTitleRes(R.string.title_add_member_byphone);
        phoneEdit = (EditText) findViewById(R.id.editText_phoneNumber);
        nickNameEdit = (EditText) findViewById(R.id.editText_nickNmae);
        addButton = (Button) findViewById(R.id.btn_addmember);
        clearButton = (Button) findViewById(R.id.addmember_phone_clear);
        clearButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_member_by_phone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addmember_phone_clear:
                phoneEdit.setText("");
                break;
            case R.id.btn_addmember:
                // Spaces inside the number are removed as well as at the ends, so " 123 4567 8901"
                // becomes "12345678901".
                String phone = phoneEdit.getText().toString().trim().replace(" ", "");
                if (phone == null || "".equals(phone)) {
                    UIHelper.showSimpleDialog(context, "提示", "请输入手机号");
                    break;
                }
                if (nickNameEdit.getText().toString() == null || "".equals(nickNameEdit.getText().toString())) {
                    UIHelper.showSimpleDialog(context, "提示", "请输入姓名");
                    break;
                }
                // Accepts exactly 11 characters starting with 1. "12345678901" passes, while
                // "123456789" or "22345678901" show the error dialog. Other characters are not
                // checked.
                if (phone.startsWith("1") && phone.length() == 11) {
                    inviteByPhone(phone);
                } else {
                    UIHelper.showSimpleDialog(context, getResources().getString(R.string.activity_phoenNumber_error), getResources()
                            .getString(R.string.activity_phoneNumber_nullity));
                }
                break;
        }
    }

    /** 按手机号邀请 */
    private void inviteByPhone(String phone) {
        // For type 1 the name and number travel as one string, so name Ann with "12345678901"
        // becomes "Ann-12345678901". The group branch sends them as separate values.
        if (type == 1) {
            AppModel
                    .getInstance()
                    .getColleagueApi()
                    .invitePhone((Activity) context, inviteCallback,
                            nickNameEdit.getText().toString() + "-" + phone, circleId, circleName);
        } else {
            AppModel.getInstance().getMyGroupApi()
                    .invitePhoneMember(this, new InviteSmsCallback(this), circleId, phone, nickNameEdit.getText().toString());
        }
    }

}
