/*
 * Shows one submitted application and its approval chain, and lets the current user act on their
 * own pending step. onCreate reads the application id from the intent, binds the views and calls
 * loadData, which asks the flow API for the detail asynchronously with an ApplyDetailCallback
 * wrapping this activity. initFooters, bindHeader and fillApprovers all read the shared
 * applyDetail field, so it must be set before any of them runs. Approve, reject and delegate taps
 * go to listener classes that get this activity and the comment box. A delegation returns through
 * onActivityResult and is sent by submitApproval.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ApplyApprove;
import com.selvono.android.common.model.entity.ApplyDetailEntity;
import com.selvono.android.common.model.entity.ApplyDetailRemindUser;
import com.selvono.android.common.model.entity.ApplyImage;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.ui.base.MBaseLoading;
import com.selvono.android.common.ui.widget.NoScrollGridView;
import com.selvono.android.common.ui.work.adapter.PhotoGridAdapter;
import com.selvono.android.common.ui.work.utils.ChineseNumerals;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

/**
 * 申请详情界面
 */
public class ApplyDetailActivity extends MBaseLoading
{
	private View rootView;
	private ScrollView scrollRoot;
	private ImageView approverAvatar;		//申请人头像
	private TextView approverTitle;		//申请人名称
	private TextView approverTime;		//申请时间
	private LinearLayout applicationRoot;	//申请内容布局
	private LinearLayout settingDetail;	//申请视图
	private HorizontalScrollView announcementScroll;//申请附件布局
	private LinearLayout filesRoot;				//申请附件列表视图
	private NoScrollGridView imageGrid;
	private LinearLayout approverView;	//审批人视图
	private ImageView applicationStateImg;//审批状态视图
	/**
	 * Row listing the @-mentioned users; fillDetails hides it when the remind list is null or
	 * empty.
	 */
	private View applicationAtLayout;
	private TextView applicationAtText;

	/**
	 * Created in onCreate and used by fillApprovers and createApproverItem, so those only work
	 * after onCreate has run.
	 */
	private LayoutInflater inflater;

	int tabId; 				// 接收从其他页面传递过来的值
	/**
	 * Stays -1 when the LEAVEID extra is missing, and loadData passes it on unchanged.
	 */
	private int leaveId;			//接收从Start方法传递的值（申请Id）
	protected boolean refreshing = false;	//是否刷新
	/**
	 * Chooses between the full loading screen (first load) and the lighter overlay (any later
	 * reload).
	 */
	private boolean firstLoad = true; //第一次加载
	protected int currentUserId;

	/**
	 * Taken from the UNREADMSGNUM extra, 0 when absent.
	 */
	protected int unreadMsgNum = 0;
	protected ApplyDetailEntity applyDetail;	//申请实体
	/**
	 * onActivityResult sends this as the remark of a delegation, so the value stored here when the
	 * approver picker returns becomes that submission's note.
	 */
	protected String remark;	//备注内容


	/**
	 * Kept across reloads and reassigned only for type ids 1 to 7.
	 */
	private ApplyFormView applyForm;//申请表单视图

	/**
	 * 重载MBaseLoading中初始化方法
	 */
	@Override
	public void loadContent()
	{
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// If the circle lookup throws, currentUserId stays 0.
			currentUserId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		}
		catch (Exception e)
		{
		}

		inflater = LayoutInflater.from(context);

		// Extras are read before the views are bound and before loading, so leaveId is known by
		// the time loadData sends the request.
		readIntentExtras();

		initViews();

		validateLeaveId();

		// 加载申请List数据
		loadData();
	}

	@Override
	public int getContentLayoutId()
	{
		return R.layout.activity_application_detail;
	}

	/**
	 * 初始化布局
	 */
	private void initViews()
	{
		helper.setTitle("申请");

		rootView = findViewById(R.id.create_job_root);
		scrollRoot = (ScrollView) findViewById(R.id.scroll_root);
		approverAvatar = (ImageView) findViewById(R.id.approver_avatar);
		approverTitle = (TextView) findViewById(R.id.approver_title);
		approverTime = (TextView) findViewById(R.id.approver_time);
		applicationRoot = (LinearLayout) findViewById(R.id.application_root);
		settingDetail = (LinearLayout) findViewById(R.id.setting_detail);
		announcementScroll = (HorizontalScrollView) findViewById(R.id.create_announcement_scrollview);
		filesRoot = (LinearLayout) findViewById(R.id.create_announcement_files_root);
		imageGrid = (NoScrollGridView) findViewById(R.id.gridview);
		approverView = (LinearLayout) findViewById(R.id.approver_view);
		applicationStateImg = (ImageView) findViewById(R.id.application_state_img);
		applicationAtLayout = findViewById(R.id.application_at_ll);
		applicationAtText = (TextView) findViewById(R.id.application_at_tv);
	}

	/**
	 * 解析数据
	 */
	private void readIntentExtras()
	{
		leaveId = getIntent().getIntExtra("LEAVEID", -1);
		tabId = getIntent().getIntExtra("TABID", -1);
		// 未读消息数
		unreadMsgNum = getIntent().getIntExtra("UNREADMSGNUM", 0);
	}

	/**
	 * 校验数据是否完整
	 */
	private void validateLeaveId()
	{
		if (leaveId <= 0)
		{
		}
	}

	/**
	 * 加载界面数据
	 */
	final void loadData()
	{
		// Only the first load shows the full loading screen; later reloads, such as through
		// loadContent, use showLoadingOverlay instead.
		if (firstLoad)
		{
			// Cleared before showLoading so that every later call, for example through
			// loadContent, takes the overlay branch.
			firstLoad = false;
			showLoading();
		}
		else
		{
			showLoadingOverlay();
		}

		// The request is asynchronous; this method returns before any data arrives and the
		// callback receives the result.
		AppModel.getInstance().getFlowApi().loadApplyDetail(activity, new ApplyDetailCallback(this), leaveId);
	}

	/**
	 * 根据申请类型设置标题
	 */
	protected void initFooters()
	{
		String title = "申请";
		// Ids 1 to 7 map to specific titles; any other id keeps the generic "申请". For example,
		// typeId 5 gives "报销申请".
		switch (applyDetail.getTypeId())
		{
			case 1:
				title = "请假申请";
				break;
			case 2:
				title = "加班申请";
				break;
			case 3:
				title = "外勤申请";
				break;
			case 4:
				title = "出差申请";
				break;
			case 5:
				title = "报销申请";
				break;
			case 6:
				title = "采购申请";
				break;
			case 7:
				title = "自定义申请";
				break;
			default:
				break;
		}
		helper.setTitle(title);
	}

	/**
	 * 绑定用户信息视图数据
	 */
	protected void bindHeader()
	{
		imageLoader.displayImage(UIHelper.getThumbnailUrl(applyDetail.getIcon(), true), approverAvatar, UIHelper.getHeadImageOptions()); // 加载头像
		approverTitle.setText(applyDetail.getNickName());
		// The submission time is shown through DateUtils.formatDateTime rather than as the raw
		// value.
		approverTime.setText(DateUtils.formatDateTime(applyDetail.getAddTime()));

		//填充申请内容视图
		fillDetails();
	}

	/**
	 * 根据不同的Id填充申请视图数据
	 */
	private void fillDetails()
	{

		//清空申请视图
		settingDetail.removeAllViews();

		//判断当前是哪个申请类型
		switch (applyDetail.getTypeId())
		{
			// Ids 5 and 6 both use ProcurementApplyView. For any other id applyForm keeps its
			// earlier value, which is null on the first load, so then no form is added.
			case 1:
				applyForm = new LeaveApplyFormView(activity);
				break;
			case 2:
				applyForm = new WorkApplyView(activity);
				break;
			case 3:
				applyForm = new OutWorkApplyView(activity);
				break;
			case 4:
				applyForm = new TravelApplicationView(activity);
				break;
			case 5:
				applyForm = new ProcurementApplyView(activity);
				break;
			case 6:
				applyForm = new ProcurementApplyView(activity);
				break;
			case 7:
				applyForm = new CustomApplyFormView(activity);
				break;
		}
		if (applyForm != null)
		{
			// The detail screen shows the form read-only; bindDetails fills it from the detail
			// rows plus the free-text content.
			applyForm.setEditable(false);
			applyForm.bindDetails(activity, applyDetail.getApplyDetails(), applyDetail.getContent());
			settingDetail.addView(applyForm);
		}

		if (applyDetail != null && applyDetail.getApplyImages().size() > 0)
		{
			imageGrid.setVisibility(View.VISIBLE);
			ArrayList<String> imageFragmentList = new ArrayList<String>();

			for (ApplyImage applyImage : applyDetail.getApplyImages())
			{
				imageFragmentList.add(applyImage.getImageUrl());
			}

			PhotoGridAdapter adapter = new PhotoGridAdapter(activity, imageFragmentList);
			// Available width is the screen width minus two SmallPadding margins and 8dp. For
			// example, 1080px - 2×10px - 24px = 1036px, and with a 200px column width that gives
			// 1036 / 200 = 5 columns.
			int width = UIHelper.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.SmallPadding) * 2 - UIHelper.dipToPx(activity, 8.0F);
			int columnWidth = (int) activity.getResources().getDimensionPixelSize(R.dimen.gridview_column_width);
			int columns = width / columnWidth;
			// Falls back to 4 columns when the column width is larger than the available width and
			// the division gives 0.
			imageGrid.setNumColumns(columns <= 0 ? 4 : columns);
			imageGrid.setAdapter(adapter);
		}
		else
		{
			imageGrid.setVisibility(View.GONE);
		}

		if (applyDetail.getRemindUserList() != null && applyDetail.getRemindUserList().size() > 0)
		{
			applicationAtLayout.setVisibility(View.VISIBLE);
			String str = "";
			for (ApplyDetailRemindUser user : applyDetail.getRemindUserList())
			{
				str = str + "@" + user.getNickName() + "　";
			}
			applicationAtText.setText(str);
		}
		else
		{
			applicationAtLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 填充审批者视图
	 */
	protected void fillApprovers()
	{
		//初始化下审批Layout
		approverView.removeAllViews();
		//定义审批的嵌套集合，一个集合中包含各自层级的集合
		ArrayList<ArrayList<ApplyApprove>> approvers = new ArrayList<ArrayList<ApplyApprove>>();									//审批人List
		// Entries are grouped by runs of equal approveLevel in list order, not by the level's
		// value. Levels 1,1,2,2,3 give [[a,b],[c,d],[e]], while 1,2,1 gives three groups. If the
		// first entry's level isn't 1, group 0 stays empty but is still rendered.
		if (applyDetail.getApplyApproves() != null)
		{
			// 审批人集合放到审批人层次集合中
			int preApproverLevel = 1;
			int levelIndex = 0;
			for (int index = 0; index < applyDetail.getApplyApproves().size(); index++)
			{
				ApplyApprove approver = applyDetail.getApplyApproves().get(index);
				// Creates the list for the current group the first time that index is reached.
				if (approvers.size() <= levelIndex || approvers.get(levelIndex) == null)
				{
					ArrayList<ApplyApprove> approverList = new ArrayList<ApplyApprove>();
					approvers.add(approverList);
				}
				if (approver.getApproveLevel() == preApproverLevel)
				{
					approvers.get(levelIndex).add(approver);
				}
				else
				{
					//初始化审批人层次
					levelIndex++;
					if (approvers.size() <= levelIndex || approvers.get(levelIndex) == null)
					{
						ArrayList<ApplyApprove> approverList = new ArrayList<ApplyApprove>();
						approvers.add(approverList);
					}
					approvers.get(levelIndex).add(approver);
				}
				//执行完成之后将层次赋值给pre
				preApproverLevel = approver.getApproveLevel();
			}
		}

		//显示各层审批人
		for (int level = 0; level < approvers.size(); level++)
		{
			//循环显示审批列表（单个审批层）
			ArrayList<ApplyApprove> list = approvers.get(level);
			View view = inflater.inflate(R.layout.listarray_approver_detail_level, null);
			TextView levelText = (TextView) view.findViewById(R.id.approver_level_text);
			LinearLayout approverRoot = (LinearLayout) view.findViewById(R.id.approver_root);
			//判断审批层级显示相关的文字信息
			levelText.setText("第" + ChineseNumerals.toChinese((level + 1) + "") + "审批人");
			approverRoot.removeAllViews();

			//循环显示审批列表
			for (int index = 0; index < list.size(); index++)
			{
				// Passing the index keeps the items in the same order as the grouped list.
				approverRoot.addView(createApproverItem(list.get(index)), index);
			}
			//添加审批人视图
			approverView.addView(view, level);
		}

		//显示审批状态
		switch (applyDetail.getApproveState())
		{
			case 1:
				applicationStateImg.setImageResource(R.drawable.trans);
				break;
			case 2:
				applicationStateImg.setImageResource(R.drawable.trans);
				break;
			case 3:
				applicationStateImg.setImageResource(R.drawable.reject);//驳回
				// 申请人看到的 重新提交申请
				if ((applyDetail.getUserID() + "").equals(AppModel.getInstance().getUserApi().getUserDetail().getUserID()))
				{
					helper.setRightText("重新提交");
					helper.setRightTextClickListener(new ApplyDetailCreateClickListener(this));
				}
				break;
			case 4:
				applicationStateImg.setImageResource(R.drawable.pass);//通过
				break;
			default:
				applicationStateImg.setImageResource(R.drawable.trans);
				break;
		}
	}

	/**
	 * 创建审批单个Item
	 */
	private View createApproverItem(ApplyApprove approve)
	{
		View view = inflater.inflate(R.layout.listarray_approver_detail_item, null);
		ImageView avatar = (ImageView) view.findViewById(R.id.approver_avatar);
		TextView result = (TextView) view.findViewById(R.id.approver_result);
		TextView timeText = (TextView) view.findViewById(R.id.approver_time);
		TextView describe = (TextView) view.findViewById(R.id.approver_describe);
		LinearLayout operate = (LinearLayout) view.findViewById(R.id.approver_operate_root);
		TextView comments = (TextView) view.findViewById(R.id.approver_operate_edit);
		ImageView agree = (ImageView) view.findViewById(R.id.approver_operate_agree);
		ImageView decline = (ImageView) view.findViewById(R.id.approver_operate_decline);
		ImageView auth = (ImageView) view.findViewById(R.id.approver_operate_authority);

		// The ApplyApprove rides on each button's tag, so the shared listener classes can tell
		// which entry was tapped. Each listener also gets the comments TextView to read the typed
		// note.
		agree.setTag(approve);
		decline.setTag(approve);
		auth.setTag(approve);

		agree.setOnClickListener(new ApplyDetailActionClickListener(this, comments));
		decline.setOnClickListener(new ApplyDetailSecondActionClickListener(this, comments));
		auth.setOnClickListener(new ApproverSelectClickListener(this, comments));
		// 设置头像和时间
		imageLoader.displayImage(UIHelper.getThumbnailUrl(approve.getIcon(), true), avatar, UIHelper.getHeadImageOptions()); // 加载头像
		timeText.setText(DateUtils.formatDateTime(approve.getApproveTime()));
		// The time starts grey; the pending branches below turn it yellow with "等待处理".
		timeText.setTextColor(0xFFCCCCCC);
		describe.setVisibility(TextUtils.isEmpty(approve.getRemark()) ? View.GONE : View.VISIBLE);
		describe.setText(approve.getRemark());

		// 如果是该用户审批的,附加操作
		if (("" + approve.getApproveUserId()).equals(AppModel.getInstance().getUserApi().getUserDetail().getUserID()) && approve.getApproveState() == 1)
		{
			result.setTextColor(0xFF000000);
			result.setText(approve.getNickName());
			timeText.setText("等待处理");
			timeText.setTextColor(Color.parseColor("#ffc727"));

			operate.setVisibility(View.VISIBLE);
		}
		// 无操作信息
		else
		{
			operate.setVisibility(View.GONE);

			// State 2 means the entry was delegated and shows "X授权Y处理". There is no default
			// branch, so an unknown state leaves the result text as the layout set it.
			switch (approve.getApproveState())
			{
				case 1:
					result.setTextColor(0xFF000000);
					result.setText(approve.getNickName());
					// A pending entry at or below the application's current level shows "等待处理"; a
					// later level shows an empty time. For example, with current level 2, a
					// pending level-3 entry is blank.
					if (approve.getApproveLevel() <= applyDetail.getApproveLevel())
					{
						timeText.setText("等待处理");
						timeText.setTextColor(Color.parseColor("#ffc727"));
					}
					else
					{
						timeText.setText("");
					}
					break;
				case 2:
					result.setTextColor(Color.parseColor("#ffc727"));
					result.setText(approve.getNickName() + "授权" + approve.getAuthNickName() + "处理");
					break;
				case 3:
					result.setTextColor(0xffff0000);
					result.setText(approve.getNickName() + "驳回");
					break;
				case 4:
					result.setTextColor(Color.parseColor("#9dd761"));
					result.setText(approve.getNickName() + "同意");
			}
		}
		return view;
	}

	/**
	 * 提交批示
	 */
	protected void submitApproval(String remark, int approveState, int userId)
	{
		// ApplyApproveCallback handles the server's answer to this submission.
		showLoadingOverlay();
		// Needs applyDetail to be loaded, since the id comes from it.
		AppModel.getInstance().getFlowApi().submitApplyEntity(activity, new ApplyApproveCallback(this), applyDetail.getApplyId(), approveState, userId, remark);
	}

	public static void start(Activity activity, int tabId, int leaveId, int unMsgNum)
	{
		Intent intent = new Intent(activity, ApplyDetailActivity.class);
		// The extra keys must match the ones readIntentExtras reads.
		intent.putExtra("LEAVEID", leaveId);
		intent.putExtra("TABID", tabId);
		intent.putExtra("UNREADMSGNUM", unMsgNum);
		activity.startActivity(intent);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Plays the mirror of the push-left animation used by start.
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
			// 20001 is the request code handled here for the approver-picker result.
			case 20001:
				if (resultCode == RESULT_OK)
				{
					int userId = 0;
					try
					{
						// Any failure here, such as missing data, a different extra type or a
						// non-numeric id, leaves userId at 0.
						userId = Integer.valueOf(((Approver) data.getSerializableExtra("data")).getUserId());
					}
					catch (Exception e)
					{

					}

					if (userId <= 0)
					{
						ToastUtils.showToast(context, "审核人有误");
						// Breaking out here skips the super call in the default branch.
						break;
					}
					// Sends approve state 2 (delegate) to the chosen user. There is no break after
					// it, so control falls into default and super still gets the result.
					submitApproval(remark, 2, userId);
				}
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onClick(View v)
	{

	}
}
