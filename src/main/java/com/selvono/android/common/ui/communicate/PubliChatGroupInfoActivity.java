/*
 * Shows a chat group's info and lets the current user join the group or open its chat. onCreate
 * binds the views and click handlers first. It then reads the group id from the "chatGroupId"
 * extra that start stores and requests the group info with groupInfoCallback, passing the id as a
 * string. The join button sends the current user's id and the group id through joinCallback. The
 * chat button opens ChatCommunicationActivity from the fields of groupInfo.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

public class PubliChatGroupInfoActivity extends BaseActivity implements View.OnClickListener {
    
    ImageView logoView;
    TextView nameView;
    TextView descView;
    TextView memberView;
    TextView joinView;
    TextView chatView;
    
    int groupId;
    ChatGroupInfo groupInfo;
    String userId;
    
    /**
     * Both callbacks are built by field initializers and hold this activity, so they already exist
     * when findViews issues the info request.
     */
    Callback<ChatGroupInfoWrapper> groupInfoCallback =
            new PubliChatGroupInfoCallback(this);
    
    Callback<ChatGroupInfoWrapper> joinCallback =
            new PubliChatGroupJoinCallback(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
        findViews();
    }
    
    private void findViews() {
        
        // The current user's id is kept because the join request needs it.
        userId = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
        if (!StringUtils.a(getIntent().getStringExtra("chatGroupId"))) {
            groupId = Integer.parseInt(userId);
        }
        // The id is read as an int extra with default 0, which is the type start stores, and this
        // value is the one the request below uses.
        groupId = getIntent().getIntExtra("chatGroupId", 0);
        AppModel.getInstance().getChatGroupApi().getChatGroupInfo(this, groupInfoCallback, groupId+"");
    }
    
    private void initContent() {
        
        logoView = (ImageView) findViewById(R.id.iv_group_logo);
        nameView = (TextView) findViewById(R.id.tv_group_name);
        descView = (TextView) findViewById(R.id.tv_group_desc);
        chatView = (TextView) findViewById(R.id.tv_chat);
        memberView = (TextView) findViewById(R.id.tv_group_member);
        joinView = (TextView) findViewById(R.id.tv_join);
        
        joinView.setOnClickListener(this);
        chatView.setOnClickListener(this);
        helper.setTitleRes(R.string.lable_group_desc);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_publi_chat_group_info;
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.tv_join:
            AppModel.getInstance().getChatGroupApi().addMember(this, joinCallback, userId, groupId+"");
            break;
        case R.id.tv_chat:
            // groupInfo's getters are called directly, so groupInfo must hold the loaded group
            // before the chat button is tapped.
            ChatCommunicationActivity.launch(this, 0, "", "", groupInfo.getGroupId(), groupInfo.getGroupName(), groupInfo.getGroupIcon());
            break;
        }
    }

    public static void start(Activity activity, int groupId) {
        Intent intent = new Intent(activity, PubliChatGroupInfoActivity.class);
        intent.putExtra("chatGroupId", groupId);
        activity.startActivity(intent);
    }


}
