/*
 * Offers actions on another user from their profile: edit the remark name, report them, set or
 * cancel them as manager, and remove them. findViews reads the UserDetail and context extras, then
 * starts a manager-status check whose result goes to isManagerCallback. The set, cancel and remove
 * actions only open confirmation dialogs, each with its own listener built with this activity.
 * Type 1 switches the kick label and confirmation text to the group wording.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class UserSettingAcitivity extends BaseActivity implements View.OnClickListener {

	TextView kickText;
	TextView setAdminText;
	TextView removeAdminText;

	private SessionManager userManager;
	UserDetail userDetail;
	int type;
	int userType;
	int groupId;
	/**
	 * Holds the circle API's current circle id, which the status check uses outside a group.
	 */
	int currentUserId;

	/**
	 * Shown by initContent, which runs before findViews starts the status check.
	 */
	Dialog loadingDialog;

	private Callback<UserIsManagerWrapper> isManagerCallback = new ManagerStatusCallback(
			this);

	/**
	 * None of these callbacks is passed anywhere in this class; they are package-visible, so
	 * classes in this package that hold this activity can use them.
	 */
	Callback<EntityWrapper> updateCallback = new RemoveCircleMemberCallback(this);

	Callback<EntityWrapper> deleteCallback = new RemoveGroupMemberCallback(
			this);

	Callback setAdminCallback = new SetManagerCallback(this);

	Callback removeAdminCallback = new CancelManagerCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		findViews();
	}

	private void findViews() {
		userManager = AppModel.getInstance().getUserApi();
		Intent intent = this.getIntent();
		userDetail = (UserDetail) intent.getSerializableExtra("userDetail");
		type = intent.getIntExtra("type", 0);
		userType = intent.getIntExtra("userType", -1);
		groupId = intent.getIntExtra("groupId", 0);
		if (type == 1) {
			kickText.setText("踢出群组");
		}
		TextView currentRemarkText = (TextView) findViewById(R.id.tv_currentRemarkname);
		// userDetail may be absent, in which case the remark row keeps its layout text.
		if (userDetail != null) {
			if (!StringUtil.isEmpty(userDetail.getRemarkName())) {
				currentRemarkText.setText(userDetail.getRemarkName());
			}
		}
		currentUserId = AppModel.getInstance().getCircleApi().getCurrentCircleId();

		if (type == 1) {
			// In a group the status is checked by groupId; otherwise it is checked by the current
			// circle's id.
			userManager.checkManagerStatus(this,isManagerCallback, groupId);
		} else {
			userManager.checkManagerStatus(this,isManagerCallback, currentUserId);
		}

	}

	private void initContent() {
		helper.setTitle("资料设置");
		findViewById(R.id.rela_user_remarkname).setOnClickListener(this);
		findViewById(R.id.rela_user_complaint).setOnClickListener(this);

		kickText = (TextView) findViewById(R.id.tv_kickcircle);
		setAdminText = (TextView) findViewById(R.id.tv_setadmin);
		removeAdminText = (TextView) findViewById(R.id.tv_removedmin);

		kickText.setOnClickListener(this);
		setAdminText.setOnClickListener(this);
		removeAdminText.setOnClickListener(this);

		loadingDialog = UIHelper.showLoadingDialog(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_usersetting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rela_user_remarkname:
			intent = new Intent(this, UserRemarkNameSetActivity.class);
			intent.putExtra("userDetail", userDetail);
			startActivity(intent);
			// The remark and report screens both replace this one, so going back from them skips
			// this settings screen.
			this.finish();
			break;
		case R.id.rela_user_complaint:
			intent = new Intent(this, UserReportAcitivity.class);
			intent.putExtra("userDetail", userDetail);
			// reportType 0 selects the user-report branch of UserReportAcitivity, which needs the
			// userDetail extra passed just above.
			intent.putExtra("reportType", 0);
			startActivity(intent);
			this.finish();
			break;
		case R.id.tv_setadmin:
			// Set, cancel and remove only open a confirmation dialog here; each passes its own
			// listener class built with this activity.
			UIHelper.showOptionDialog(this, getString(R.string.hint),
					"确认设置管理员？",
					getString(R.string.ok),
					new SetFlagOnClickListener(this));
			break;
		case R.id.tv_removedmin:
			UIHelper.showOptionDialog(this, getString(R.string.hint),
					"确认取消管理员？",
					getString(R.string.ok),
					new SetFlagOffClickListener(this));
			break;
		case R.id.tv_kickcircle:
			String message;
			if (type == 1) {
				message = "确定把该成员移出群组？";
			} else {
				message = "确定把该成员移出圈子？";
			}
			UIHelper.showOptionDialog(this, getString(R.string.hint), message, getString(R.string.ok),
					new ConfirmClickListener(this));
			break;

		default:
			break;
		}
	}

}
