/*
 * Shows a chat group's settings screen: member avatar grid, group name, QR code card,
 * do-not-disturb switch and exit button. onCreate calls findViews, which wires the views and reads
 * the chatGroupId extra. It then calls initContent, which fills members from the cached group,
 * asks the server for fresh group info and attaches the grid adapter. Last, loadQrCode starts
 * fetching the QR image. The members list holds the real members, then an add cell and, for an
 * owner, a delete cell, so onItemClick reads positions from the end of the list. isDeleteMode
 * switches the adapter's edit mode on and off.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.receiver.ChatMessageReceiver;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.adapter.GroupMemberGridAdapter;
import com.selvono.android.common.ui.homepage.UserDetailActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.ShareDialogs;
import com.selvono.android.common.ui.widget.SwitchButton2D;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊天
 */
public class ChatGroupInfoActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {

	/**
	 * Read from the intent extra in findViews; it must be a decimal integer string, because
	 * loadQrCode and the QR row pass it through Integer.parseInt.
	 */
	String chatGroupId;

	private GridView memberGrid;

	private View groupNameLayout, group2DLayout;

	/**
	 * addMemberDialog is built in findViews and qrLoadingDialog in initContent; exitDialog is
	 * rebuilt on each exit tap and removingDialog on each removal.
	 */
	Dialog exitDialog, addMemberDialog, removingDialog, qrLoadingDialog;

	TextView groupNameText;

	private Button exitButton;

	// 添加删除成员按钮
	private ChatGroupUser addMemberItem, deleteMemberItem;

	// 开关按钮
	private SwitchButton2D switchButton;

	/**
	 * While this is null, tapping the QR row shows qrLoadingDialog and requests the image again;
	 * once it is set, the row opens the card directly.
	 */
	Bitmap qrCodeBitmap;

	GroupMemberGridAdapter memberAdapter;

	// 是否群主
	private boolean isOwner = false;

	// 是否删除模式
	private boolean isDeleteMode = false;

	ChatGroupInfo groupInfo;

	// 群内成员数量
	int memberCount = 0;

	// 背景遮罩视图
	private View backgroundView;

	/**
	 * Grid data given to memberAdapter and refilled in place by initNetworkError: real members
	 * first, then the trailing add and delete cells.
	 */
	List<ChatGroupUser> members;

	// 添加成员选择结果回调
	private CircleMemberSelectDelegate memberSelectCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViews must run first, since it reads chatGroupId and binds groupNameText, memberGrid
		// and switchButton, all of which initContent uses.
		findViews();
		initContent();
		loadQrCode();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_chatgroup_chatinfo;
	}

	private void findViews() {
		addMemberDialog = UIHelper.showWaitDialog((Context) this, "正在添加成员");
		memberGrid = (GridView) findViewById(R.id.chatInfo_person);
		backgroundView = findViewById(R.id.gv_bg);
		groupNameLayout = findViewById(R.id.ly_groupName);
		group2DLayout = findViewById(R.id.ly_group2D);
		groupNameText = (TextView) findViewById(R.id.chatGroupName);
		exitButton = (Button) findViewById(R.id.btn_exit);
		switchButton = (SwitchButton2D) findViewById(R.id.sw_donot_disturb);

		helper.setTitle("群聊天信息");
		helper.setLeftClickListener(this);

		memberGrid.setSelector(new ColorDrawable(0));
		memberGrid.setOnItemClickListener(this);
		backgroundView.setOnTouchListener(this);
		groupNameLayout.setOnClickListener(this);
		group2DLayout.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		backgroundView.setOnClickListener(this);
		switchButton.setOnSwitchListener(switchListener);
		chatGroupId = getIntent().getStringExtra("chatGroupId");
	}

	private void initContent() {
		// 准备固定的群成员数据
		// 正式成员数据
		members = new ArrayList<ChatGroupUser>();
		// The cached group may be null; initNetworkError then leaves only the add cell and isOwner
		// stays false.
		groupInfo = AppModel.getInstance().getChatGroupCacheApi()
				.getGroup(chatGroupId);

		// 添加、删除成员数据
		addMemberItem = new ChatGroupUser();
		deleteMemberItem = new ChatGroupUser();

		// 群信息缓存
		initNetworkError();
		// The server reply goes to groupInfoCallback; until it arrives, the grid shows whatever
		// the cache gave.
		AppModel.getInstance().getChatGroupApi()
				.getChatGroupInfo(this, groupInfoCallback, chatGroupId);
		// 成员列表控件
		memberAdapter = new GroupMemberGridAdapter(context, members, false,
				isOwner);
		memberGrid.setAdapter(memberAdapter);
		qrLoadingDialog = UIHelper.showLoadingDialog(this);
		// 开关
		boolean isGroupDontDisturb = ChatMessageReceiver
				.isGroupDoNotDisturb(chatGroupId);
		// The title shows icon_mute only when the group is muted; otherwise -1 is passed in place
		// of a drawable id.
		switchButton.setChecked(isGroupDontDisturb);
		if (isGroupDontDisturb) {
			helper.setTitleDrawableRight(R.drawable.icon_mute);
		} else {
			helper.setTitleDrawableRight(-1);
		}
	}

	/**
	 * Rebuilds members from groupInfo. It clears the list, shows the name or "未命名" when empty,
	 * sets isOwner by comparing the owner id with the logged-in user's id parsed as int, and
	 * copies the members. It then appends the add cell and, for an owner with at least one member,
	 * the delete cell. Example: an owner with 3 members gives 5 entries, with add at 3 and delete
	 * at 4; a non-owner gives 4, with add at 3.
	 */
	final void initNetworkError() {
		// 初始化成员头像及删除按钮
		members.clear();
		if (groupInfo != null) {
			if (StringUtil.isEmpty(groupInfo.getGroupName())) {
				groupNameText.setText("未命名");
			} else {
				groupNameText.setText(groupInfo.getGroupName() + "");
			}

			isOwner = (groupInfo.getOwnerUId() == Integer.parseInt(AppModel.getInstance()
					.getUserApi().getUserDetail().getUserID())) ? true : false;

			// 成员头像列表
			if (groupInfo.getGroupMembers() != null) {
				members.addAll(groupInfo.getGroupMembers());
			}
		}

		// Counted before the extra cells are appended, so the title shows real members only; with
		// zero members the title set in findViews stays.
		memberCount = members.size();
		if (memberCount > 0) {
			helper.setTitle("聊天信息(" + memberCount + ")");
		}

		if (isOwner && memberCount >= 1) {
			members.add(addMemberItem);
			members.add(deleteMemberItem);
		} else {
			members.add(addMemberItem);
		}
	}

	// 单个群用户数据接口回调
	Callback<ChatGroupInfoWrapper> groupInfoCallback = new ChatGroupInfoCallback(this);

	// 单个对话获取二维码
	private void loadQrCode() {
		// The image is requested at start-up with AvatarLoadCallback, so a later QR tap can skip
		// the loading dialog.
		ShareDialogs.loadShareImage(this, Integer.parseInt(chatGroupId),
				new AvatarLoadCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left: // 返回
			finish();
			break;

		// Tapping the background leaves delete mode; onTouch usually has already done this first.
		case R.id.gv_bg: // 添加删除按钮的背景进入正常模式
			if (isDeleteMode) {
				isDeleteMode = false;
				memberAdapter.setEditMode(isDeleteMode);
				memberAdapter.notifyDataSetChanged();
			}
			break;

		case R.id.ly_groupName: // 群聊名称
			// The shown name is passed so the dialog can pre-fill it; showGroupNameDialog skips
			// pre-filling the "未命名" placeholder.
			String groupName = groupNameText.getText().toString();
			this.showGroupNameDialog(context, "群聊名称", groupName, groupNameCallback);
			break;

		case R.id.ly_group2D: // 群聊二维码
			if (qrCodeBitmap == null) {
				qrLoadingDialog.show();
				// 请求生成图片
				ShareDialogs.loadShareImage(this, Integer.parseInt(chatGroupId),
						new QrCodeCallback(this));
			} else {
				TowDimensionCardActivity.start(this, qrCodeBitmap,
						groupInfo, null, null, 0);
			}
			break;

		case R.id.btn_exit:// 退出群聊
			// exitDialog is built before the confirmation prompt appears, and
			// ExitGroupDialogListener receives this activity.
			exitDialog = UIHelper.showWaitDialog((Context) this, getResources().getString(
					R.string.exiting_please_wait));
			UIHelper.showOptionDialog(context, "提示", "退出后，将不再接收此群聊信息", "确定",
					new ExitGroupDialogListener(this));
			break;
		}
	}

	/**
	 * Builds and shows a centred rename dialog that does not close on an outside tap. The title is
	 * set only when non-empty. The edit box is pre-filled and the cursor placed at its end, unless
	 * editName is empty or "未命名". Cancel goes to ShareCardClickListener; confirm goes to
	 * EditNameClickListener, which receives the callback, the edit box and the dialog. Returns the
	 * dialog already shown.
	 */
	public Dialog showGroupNameDialog(Context mContext, String title,
			String editName, final UIHelper.InputCallback callback) {
		Dialog dialog;
		dialog = new Dialog(mContext, R.style.Dialog);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout confirmDialog = (LinearLayout) inflater.inflate(
				R.layout.dialog_update_groupname, null);

		TextView tv_dialogTitle = (TextView) confirmDialog
				.findViewById(R.id.tv_dialog_title);
		if (!StringUtil.isEmpty(title)) {
			tv_dialogTitle.setText(title + "");
		}
		Button btn_cancel = (Button) confirmDialog
				.findViewById(R.id.negativeButton);
		btn_cancel.setOnClickListener(new ShareCardClickListener(this,
				mContext, dialog));
		final EditText et_editName = (EditText) confirmDialog
				.findViewById(R.id.et_group_name);

		if (!StringUtil.isEmpty(editName)
				&& !"未命名".equals(editName)) {
			et_editName.setText(editName);
			et_editName.setSelection(editName.length());
		}

		Button btn_sure = (Button) confirmDialog
				.findViewById(R.id.positiveButton);
		btn_sure.setOnClickListener(new EditNameClickListener(this,
				callback, et_editName, dialog));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.gravity = Gravity.CENTER;
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(confirmDialog);
		dialogWindow.setAttributes(lp);
		dialog.show();
		return dialog;
	}

	/**
	 * Starts this screen with request code 1; chatGroupId must be numeric for the later parseInt
	 * calls.
	 */
	public static void start(Activity activity, String chatGroupId) {
		Intent intent = new Intent(activity,
				ChatGroupInfoActivity.class);
		intent.putExtra("chatGroupId", chatGroupId);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * Maps a grid position to an action by its distance from the end of members. In normal mode,
	 * when isOwner is set and there is more than one entry, size-2 opens member selection, size-1
	 * enters delete mode and any other position opens that user's profile. In every other
	 * normal-mode case, size-1 opens member selection. In delete mode, the last two positions
	 * leave delete mode and any other position removes that user. Example: an owner with 3 members
	 * has size 5, so 3 adds, 4 deletes and 0 to 2 open profiles.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 正常模式
		if (!isDeleteMode) {

			if (isOwner && members.size() > 1) {
				if (position == members.size() - 2) {
					// 选择成员
					memberSelectCallback = new CircleMemberSelectDelegate(
							memberSelectListener);
					SelectCircleMemberActivity
							.startWithGroup(this, false, false,
									groupInfo, null, "添加成员",
									 memberSelectCallback);
				} else if (position == members.size() - 1) {
					// 进入删除模式
					isDeleteMode = true;
					memberAdapter.setEditMode(isDeleteMode);
					memberAdapter.notifyDataSetChanged();
				} else {
					// 查看用户信息
					UserDetailActivity.start(context,
							members.get(position).getUserId(),
							members.get(position).getNickName());
				}
			} else {
				if (position == members.size() - 1) {
					// 选择成员
				  memberSelectCallback = new CircleMemberSelectDelegate(
							memberSelectListener);
					SelectCircleMemberActivity.startWithGroup(this,
							false, false, groupInfo, null, "添加成员",
							memberSelectCallback);
				} else {
					UserDetailActivity.start(context,
							members.get(position).getUserId(),
							members.get(position).getNickName());
				}
			}

		}
		// 删除成员模式
		else {
			if (position == members.size() - 2
					|| position == members.size() - 1) {
				isDeleteMode = false;
				memberAdapter.setEditMode(isDeleteMode);
				memberAdapter.notifyDataSetChanged();
			} else {

				// The logged-in id is parsed afresh on each tap; removal sends the user id as a
				// string with the group id, and DeleteMemberCallback gets the tapped position.
				int userId = members.get(position).getUserId();
				// 登陆用户不能删除自己
				if (userId != Integer.parseInt(AppModel.getInstance()
						.getUserApi().getUserDetail().getUserID())) {
					// 显示正在移除参与人对话框
					removingDialog = LoadingDialogHelper.showLoading(context,
							"正在移除参与人...");
					removingDialog.show();
					// 删除该房间用户
					AppModel
							.getInstance()
							.getChatGroupApi()
							.removeGroupMember(this,
									new DeleteMemberCallback(this,
											position), userId + "",
											chatGroupId);
				} else {
					// 弹出提示
					UIHelper.showSimpleDialog(context, "提示", "不允许移除自己");
				}
			}
		}

	}

	/**
	 * Any touch on the background leaves delete mode; returning false does not consume the event,
	 * so the view's click listener still fires.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		if (isDeleteMode) {

			isDeleteMode = false;
			memberAdapter.setEditMode(isDeleteMode);
			memberAdapter.notifyDataSetChanged();
		}

		return false;
	}

	// 更新群名
	UIHelper.InputCallback groupNameCallback = new GroupRenameDialogListener(this);

	/**
	 * Shared by every CircleMemberSelectDelegate built on an add-cell tap.
	 */
	private CircleMemberSelectDelegate.SelectionListener memberSelectListener = new MemberSelectCallback(this);

	// 开关状态监听
	SwitchButton2D.OnSwitchChangedListener switchListener = new MuteSwitchListener(this);
}
