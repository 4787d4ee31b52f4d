/*
 * Shows the posts of one circle and hands list loading, activity results and events to a
 * CircleDynamicController. The circle id, name and group flag come from the Intent. For groups, a
 * title-bar icon opens DynamicPostActivity for a result. The activity registers on the EventBus in
 * onCreate and unregisters in onDestroy, and it forwards each main-thread map event to the
 * controller.
 */
package com.selvono.android.common.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

import java.util.Map;

/**
 * 朋友圈共同页面
 */
public class CircleDynamicListActivity extends BaseActivity implements View.OnClickListener{
	int circleId;
	String circleName;
	boolean isGroup;
	CircleDynamicController controller;
	private EventBus eventBus = EventBus.getDefault();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.register(this);
		
		Intent i = getIntent();
		circleId = i.getIntExtra("CircleId", 0);
		circleName = i.getStringExtra("CircleName");
		isGroup = i.getBooleanExtra("IsGroup", false);
		helper.setTitle(circleName);

		// Created before findViews and before any event or result can arrive, because those
		// handlers call it without a null check.
		controller = new CircleDynamicController(this, circleId, null, isGroup,
				null);

		findViews();

	}

	/**
	 * 初始化界面
	 */
	private void findViews() {
		// Only groups get the post button, so onClick's header case cannot fire otherwise.
		if (isGroup) {
			helper.setRightIcon1(R.drawable.icon_edit_n);
			helper.setRightClickListener(this);
		}
		// Hides the footer for other posts that the layout includes.
		View otherListFooter = super.findViewById(R.id.list_other_dynamic);
		otherListFooter.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_dynamic_list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The controller handles each result before the base class does, including the 20101
		// request started from onClick.
		controller.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Lets the controller set the result before the default back handling finishes the
		// activity.
		controller.finishWithResult();
		super.onBackPressed();
	}

	/** 用户处理用户操作 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lin_header_right1:
			Intent intent = new Intent(this, DynamicPostActivity.class);
			// Two ids go out: the current circle from the API, and this screen's circleId as the
			// group id.
			intent.putExtra("circleId", AppModel.getInstance().getCircleApi().getCurrentCircleId());
			intent.putExtra("circleGroupId", circleId);
			intent.putExtra("CircleName", circleName);
			startActivityForResult(intent, 20101);

			break;
		default:
			break;
		}
	}
	
	/**
	 * Called by EventBus on the main thread with map events while this activity is registered.
	 */
	public void onEventMainThread(Map<String, Object> event) {
		controller.onEvent(event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}
	

}
