/*
 * Creates a group from a typed name and a visibility setting. The create button stays disabled
 * until the name field has text. Pressing it shows the loading dialog and sends the name,
 * secretFlag, groupType and the current circle id to MyGroupApi. The visibility row opens
 * GroupRangeSelectActivity, and the choice comes back as a Map event on the EventBus. This page
 * joins the bus in onCreate and leaves it in onDestroy.
 */
package com.selvono.android.common.ui.group;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Map;

/**
 * 创建群组
 */
public class GroupAddActivity extends BaseActivity implements TextWatcher, OnClickListener {

    /**
     * 0 means public and 1 means private, matching the labels set in onEventMainThread; starts as
     * public.
     */
    int secretFlag = 0;
    /**
     * Stays 1 in this file and is sent unchanged with every create request.
     */
    int groupType = 1;

    RelativeLayout rangeLayout;

    TextView rangeTextView;

    EditText nameEdit;

    int ownerId;

    CircleMemberSelectDelegate.SelectionListener createCallback = new GroupInviteSubmitListener(
            this);
    EventBus eventBus;
    Dialog loadingDialog;
    int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        // The group is created under the circle that is current when the page opens.
        ownerId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before destruction stops events from reaching a finished page.
        eventBus.unregister(this);
        super.onDestroy();
    }

    private void findViews() {
        rangeLayout = (RelativeLayout) findViewById(R.id.rl_group_range);
        rangeTextView = (TextView) findViewById(R.id.tv_group_range);
        
        nameEdit = (EditText) findViewById(R.id.et_group_name);
        loadingDialog = UIHelper.showLoadingDialog(this);
        
        helper.setTitleRes(R.string.title_add_group);
        helper.setRightTextRes(R.string.create);
        helper.setRightClickListener(this);
        
        rangeLayout.setOnClickListener(this);
        nameEdit.addTextChangedListener(this);
        // Disabled at first because the name field starts empty; afterTextChanged toggles it from
        // then on.
        helper.setRightTextEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_add;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        // 完成
            case R.id.tv_titlebar_right:
                loadingDialog.show();
                AppModel.getInstance().getMyGroupApi()
                        .createGroup(this, new GroupCreateCallback(this),
                                nameEdit.getText().toString(), secretFlag, groupType,
                                ownerId);
                break;
            // 群组可见范围
            case R.id.rl_group_range:
                intent = new Intent(GroupAddActivity.this, GroupRangeSelectActivity.class);
                // Passed as an int, 0 or 1.
                intent.putExtra("isSecret", secretFlag);
                startActivity(intent);
                break;
    
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    	// Any non-empty text, even spaces alone, enables the button; clearing the field disables
    	// it again.
    	helper.setRightTextEnabled(arg0.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    //EventBus 事件回调：接收选择的可见范围
    public void onEventMainThread(Map<String, Object> event) {
        // Only maps that carry "isSecret" are handled, and the value must be an Integer. Values 0
        // and 1 update the label; any other value changes secretFlag but leaves the label as it
        // was.
        if (event != null && event.containsKey("isSecret")) {
            secretFlag = (Integer) event.get("isSecret");
            if (secretFlag == 0) {
                rangeTextView.setText(R.string.range_public);
            } else if (secretFlag == 1) {
                rangeTextView.setText(R.string.range_private);
            }

        }
    }

}
