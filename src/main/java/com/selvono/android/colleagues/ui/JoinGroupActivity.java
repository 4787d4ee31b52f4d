/*
 * Shows a group invitation for the user to accept. The intent carries the group details as JSON,
 * the sender's icon and message, a chat, and an already-accepted flag. The JSON is parsed into a
 * ContentExtra. Its nick name labels the sender, and its circle id is sent with the current user's
 * id when the user commits.
 */
package com.selvono.android.colleagues.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.myjson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvono.android.colleagues.entity.ContentExtra;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class JoinGroupActivity extends Activity implements View.OnClickListener {

    private TextView backView;
    private ImageView senderIconView;
    private TextView senderNameView;
    private TextView titleView;
    private TextView contentView;
    private TextView commitView;
    private TextView passView;

    private DisplayImageOptions iconOptions;
    private ContentExtra groupExtra;
    private String userId;
    
    private boolean passed;
    
    Chat chat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.activity_join_group);
	initViews();
    }

    private void initViews() {
	// The user id is kept as a string and parsed to an int only when committing.
	userId = AppModel.getInstance().getUserApi()
		.getUserDetail().getUserID();
	iconOptions = UIHelper.getHeadImageOptions();

	String extra = getIntent().getStringExtra("group");
	// When the flag is absent the invite counts as not yet accepted, so the commit view shows.
	passed = getIntent().getBooleanExtra("isPass", false);
	String icon = getIntent().getStringExtra("senderIcon");
	String content = getIntent().getStringExtra("senderContent");
	chat = (Chat) getIntent().getSerializableExtra("chat");
	
	// This is parsed before the views are filled because the sender name and the commit request
	// both read from it.
	groupExtra = new Gson().fromJson(extra, ContentExtra.class);

	View header = findViewById(R.id.include1);
	backView = (TextView) header.findViewById(R.id.header_left);
	titleView = (TextView) header.findViewById(R.id.header_title);
	titleView.setText("群组邀请验证");

	backView.setOnClickListener(this);
	senderIconView = (ImageView) findViewById(R.id.senderIcon);
	senderNameView = (TextView) findViewById(R.id.senderName);
	contentView = (TextView) findViewById(R.id.content);
	commitView = (TextView) findViewById(R.id.commit);
	passView = (TextView) findViewById(R.id.pass);
	
	// Exactly one of the commit and passed views is visible, and only the commit view gets a click
	// listener.
	if (passed) {
	    commitView.setVisibility(View.GONE);
	    passView.setVisibility(View.VISIBLE);
	} else {
	    commitView.setVisibility(View.VISIBLE);
	    passView.setVisibility(View.GONE);
	}
	commitView.setOnClickListener(this);

	ImageLoader.getInstance().displayImage(
		UIHelper.getThumbnailUrl(icon, true),
		this.senderIconView, iconOptions);
	senderNameView.setText(groupExtra.getNickName());
	contentView.setText(content);

    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.header_left:
	    this.finish();
	    break;

	// This sends an audit for the invite's circle with the fixed value 1 and the current user's
	// id, and JoinGroupCallback handles the result. parseInt throws NumberFormatException if the
	// id is not numeric.
	case R.id.commit:
	// 通过邀请拉进圈子
	    AppModel.getInstance()
		    .getColleagueApi()
		    .auditGroupInvite(
			    JoinGroupActivity.this,
			    new JoinGroupCallback(JoinGroupActivity
				    .this), groupExtra.getCircleId(), 1,
				    Integer.parseInt(userId));
	    break;
	}

    }
}
