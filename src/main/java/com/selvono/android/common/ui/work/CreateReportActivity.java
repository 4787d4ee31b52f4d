/*
 * Builds and submits a daily, weekly or monthly work report (reportType 1, 2 or 3) with plan and
 * done sections made of one edit row per item, a learning text, dates, remind members and a
 * visible range. onCreate prepares the handler and today's date, checks for a draft stored through
 * AppPrefs, then builds the views and the remind grid. findViews joins the non-empty rows with
 * "$&$", checks them in a fixed order and passes them to sendReport, which calls the report API.
 * restoreDraft splits the same separator back into rows. Listener classes built with this drive
 * the dialogs, pickers and callbacks.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvono.android.colleagues.service.CircleMemberHolder;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.GroupListListener;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.circle.VisibleRangActivity;
import com.selvono.android.common.ui.circle.comment.CircleMemberAdapter;
import com.selvono.android.common.ui.communicate.SelectCircleMemberActivity;
import com.selvono.android.common.ui.widget.CustomDialog;
import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.MyGridView;
import com.selvono.android.common.ui.widget.menuselectordialog.MenuSelectorDialog;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.AppPrefs;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 创建报告
 */
public class CreateReportActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 类型
	 */
	private View typeLayout;
	TextView typeText;
	/**
	 * Indexes the hint arrays as reportType - 1, so it must stay within 1 to 3: 1 is a daily
	 * report, 2 weekly and 3 monthly.
	 */
	protected int reportType = 1;

	/**
	 * 开始时间
	 */
	private View startLayout;
	TextView startText;
	/**
	 * Set to the current year in onCreate; both date pickers offer startYear through startYear +
	 * 1.
	 */
	private int startYear;
	int currentYear;
	/**
	 * Stored 1-based; the pickers are given currentMonth - 1.
	 */
	int currentMonth;
	int currentDay;
	private Calendar calendar;

	/**
	 * 截至时间
	 */
	private View endLayout;
	TextView endText;

	/**
	 * 提醒人
	 */
	private View reRemindView;
	MyGridView remindGrid;
	/**隐私设置**/
	private View visibleRangeView;
	/**隐私可见人**/
	TextView locationPromptText;
	TextView locationDetachText; 
	/**
	 * The same list instance is handed to memberAdapter in initMemberGrid.
	 */
	List<CircleMember> members;
	/**
	 * Sent to the member picker as the preselection and submitted with the report.
	 */
	String remindIds;
	CircleMemberAdapter memberAdapter;

	/**
	 * 工作计划
	 */
	/** 获取之前的工作计划 */
	private View prePlanLayout;
	LinearLayout planLayout;
	
	/**
	 * 工作成果
	 */
	LinearLayout doneLayout;

	/**
	 * 学习体会
	 */
	EditText learnEdit;
	int createCount = 0;
	int counter = 0;
	private int reportId = 0;
	/**
	 * Filled from the circle API's current circle id and used both for submitReport and for
	 * loadLastPlan.
	 */
	private int userId;
	
	/**不可见人列表**/
	List<MyGroupEntity> invisibleGroups;
	/**可见人列表**/
	List<MyGroupEntity> visibleGroups; 
	/**可见范围的 ID**/
	String promptIds = ""; 
	/**
	 * Index returned by the visible-range screen; it is submitted as rangePosition + 1, and a
	 * value of 3 shows the detach text.
	 */
	int rangePosition;
	/**开始时间**/
	String startDate = "";
	/**结束时间**/
	String endDate = "";

	/**工作成果内容**/
	String doneContent = "";
	/**工作计划内容**/
	String planContent = "";
	/**学习体会内容**/
	String sentimentContent = "";

	/**可见范围回调**/
	GroupListListener rangeListener = new ReportGroupListCallback(this);

	/**
	 * Carries messages 0 and 1, which are cleared before submitting and in onDestroy.
	 */
	UIHelper.MessageHandler<UIHelper.MessageCallback> handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The handler must exist before initNetworkError, which may post message 0 to it.
		handler = new UIHelper.MessageHandler<UIHelper.MessageCallback>(handlerCallback);
		// addDoneItem and addPlanItem, called from initViews, need the inflater.
		inflater = LayoutInflater.from(context);
		calendar = Calendar.getInstance();
		startYear = currentYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added.
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		createCount++;

		userId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		
		// Order matters: the draft check comes first, and initViews must assign the row containers
		// and remindGrid before initMemberGrid sets its adapter.
		initNetworkError();
		initViews();
		initMemberGrid();
		
	}
	
	/**检查是否有未保存的草稿**/
	private void initNetworkError()
	{
		String done = AppPrefs.getString2("done", context);
		String plan = AppPrefs.getString2("plan", context);
		String sentiment = AppPrefs.getString2("sentiment", context);

		// A draft exists if any of the three keys is non-empty. With none, message 0 goes to the
		// handler; clearing it first leaves a single pending copy.
		if (TextUtils.isEmpty(done) && TextUtils.isEmpty(plan) && TextUtils.isEmpty(sentiment))
		{
			handler.removeMessages(0);
			handler.sendEmptyMessage(0);
		}
		else
		{
			new CustomDialog.Builder(context).setMessage(R.string.not_store)
				.setPositiveButton(R.string.ok, new SaveReportConfirmListener(this))
				.setNegativeButton(R.string.delete, new CancelSendConfirmListener(this)).create().show();
		}
	}
	
	/**保存草稿**/
	protected void saveDraft(String doneContent, String planContent, String sentimentContent)
	{
		// Uses the same three keys initNetworkError reads, each holding the "$&$"-joined text
		// findViews builds.
		AppPrefs.putString("done", doneContent, context);
		AppPrefs.putString("plan", planContent, context);
		AppPrefs.putString("sentiment", sentimentContent, context);
	}

	/**初始化视图**/
	private void initViews()
	{
		helper.setTitleRes(R.string.title_report_create);
		helper.setRightTextRes(R.string.send);
		helper.setRightClickListener(new SubmitClickListener(this));

		typeLayout = findViewById(R.id.type_ll);
		typeLayout.setOnClickListener(this);
		typeText = (TextView) findViewById(R.id.type_tv);

		startLayout = findViewById(R.id.start_ll);
		startLayout.setOnClickListener(this);
		startText = (TextView) findViewById(R.id.start_tv);
		endLayout = findViewById(R.id.end_ll);
		endLayout.setOnClickListener(this);
		endText = (TextView) findViewById(R.id.end_tv);

		prePlanLayout = findViewById(R.id.get_pre_plan_rl);
		prePlanLayout.setOnClickListener(this);
		
		doneLayout = (LinearLayout) findViewById(R.id.done_ll);
		// Each section starts with one empty row; doneLayout has to be assigned before
		// addDoneItem, which reads its child count.
		addDoneItem();
		planLayout = (LinearLayout) findViewById(R.id.plan_ll);
		addPlanItem();
		learnEdit = (EditText) findViewById(R.id.learn_et);
		
		reRemindView = findViewById(R.id.re_remind);
		reRemindView.setOnClickListener(this);
		remindGrid = (MyGridView) findViewById(R.id.remind_gridview);
		
		visibleRangeView = findViewById(R.id.re_visible_range);
		visibleRangeView.setOnClickListener(this);
		locationDetachText = (TextView) findViewById(R.id.tv_location_detach);
		locationPromptText = (TextView) findViewById(R.id.tv_location_prompt);
	}

	/**发送**/
	protected void findViews()
	{
		// progressDialog is created here, and sendReport later calls show on it, so findViews has
		// to run before sendReport.
		progressDialog = LoadingDialogHelper.showLoading(activity, "提交中...");
		
		// Both strings are reset so a repeated send does not append to the previous attempt.
		doneContent = "";
		planContent = "";
		for (int i = 0; i < planLayout.getChildCount(); i++)
		{
			EditText et = (EditText)planLayout.getChildAt(i).findViewById(R.id.item_report_et);
			String text = et.getText().toString().trim();
			if (!TextUtils.isEmpty(text))
			{

				// Each trimmed non-empty row gains a trailing separator: rows "a", "" and "b" give
				// "a$&$b$&$".
				planContent += text + "$&$";
			}
		}
		for (int i = 0; i < doneLayout.getChildCount(); i++)
		{
			EditText et = (EditText)doneLayout.getChildAt(i).findViewById(R.id.item_report_et);
			String text = et.getText().toString().trim();
			if (!TextUtils.isEmpty(text))
			{
				doneContent += text + "$&$";
			}
		}
		
		// Every appended item ends with "$&$", so a non-empty result always loses exactly one
		// trailing separator here, turning "a$&$b$&$" into "a$&$b".
		if (planContent.indexOf("$&$") != -1)
		{
			if ("$&$".equals(planContent.substring(planContent.length() - "$&$"
					.length())))
			{
				planContent = planContent.substring(0, planContent.length()
						- "$&$".length());
			}
		}
		if (doneContent.indexOf("$&$") != -1)
		{
			if ("$&$".equals(doneContent.substring(doneContent.length() - "$&$"
					.length())))
			{
				doneContent = doneContent.substring(0, doneContent.length()
						- "$&$".length());
			}
		}
		
		// Unlike the rows, the learning text is not trimmed, so whitespace alone counts as
		// content.
		sentimentContent = learnEdit.getText().toString();

		// Only the first failing check is reported. The order is: both dates missing, no plan, no
		// done items, end before start, no learning text.
		if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate))
		{
			ToastUtils.show(context, R.string.undefinition_time);
		}
		else if (TextUtils.isEmpty(planContent))
		{
			ToastUtils.show(context, R.string.undefinition_plan);
		}
		else if (TextUtils.isEmpty(doneContent))
		{
			ToastUtils.show(context, R.string.undefinition_done);
		}
		else if (!TextUtils.isEmpty(endDate) && DateUtils.parseTimestamp(startDate) > DateUtils.parseTimestamp(endDate))
		{
			ToastUtils.show(context, R.string.undefinition_end_early);
		}
		else if (TextUtils.isEmpty(sentimentContent))
		{
			ToastUtils.show(context, R.string.undefinition_sentiment);
		}
		else if (reportType == 1 && Math.abs(DateUtils.daysBetween(startDate, DateUtils.currentDateTime())) > 0L)
		{
			new CustomDialog.Builder(context).setMessage(R.string.undefinition_time_early_alert)
				.setPositiveButton(R.string.ok, new NextTypeClickListener(this))
				.setNegativeButton(R.string.cancel, new DismissDialogListener(this)).create().show();
		}
		else
		{
			// The range index is shifted to 1-based, so position 0 is sent as 1.
			sendReport(doneContent, planContent, sentimentContent, rangePosition + 1);
		}
	}
	
	/**对话框*/
	Dialog progressDialog;
	
	/** 消息回调 */
	private UIHelper.MessageCallback handlerCallback = new ReportSubmitHandler(this);
	
	/**发送报告**/
	protected void sendReport(String doneContent, String planContent, String sentimentContent, int reportPrompt)
	{
		progressDialog.show();
		// Pending handler messages are dropped before the request so they cannot fire during
		// submission.
		handler.removeMessages(1);
		handler.removeMessages(0);
		// 发布报告
		AppModel.getInstance().getReportApi()
			.submitReport(activity, new ReportSendCallback(this), 
					reportId, userId, DateUtils.parseTimestamp(startDate), 
					DateUtils.parseTimestamp(endDate), 
					doneContent, planContent, sentimentContent, reportType, reportPrompt, remindIds, promptIds);
	}
	
	/** 提醒人 **/
	private void initMemberGrid()
	{
		members = new ArrayList<CircleMember>();
		memberAdapter = new CircleMemberAdapter(context, members);
		// The adapter reads members, so later changes to that list show once the adapter is
		// refreshed.
		remindGrid.setAdapter(memberAdapter);
	}
	

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_create_report;
	}

	/**按类型重置内容**/
	protected void resetContent()
	{
		startText.setText("");
		endText.setText("");
		// Of the three types, only weekly reports show the end-date row; daily and monthly hide
		// it.
		switch (reportType)
		{
			case 1:
				endLayout.setVisibility(View.GONE);
				// 日报
				break;
			case 2:
				endLayout.setVisibility(View.VISIBLE);
				// 周报
				break;
			case 3:
				endLayout.setVisibility(View.GONE);
				//月报
				break;
			default:
				break;
		}
		
		// 学习体会
		learnEdit.setHint(learnHints[reportType - 1]);
		
		// The rows are rebuilt so their hints match the new type; typed text is discarded.
		planLayout.removeAllViews();
		doneLayout.removeAllViews();
		
		addPlanItem();
		addDoneItem();
	}
	
	private LayoutInflater inflater;
	
	/**
	 * 报告类型与提示
	 */
	final String[] reportTypes = { "日报", "周报", "月报" };
	/**
	 * The order daily, weekly, monthly matches reportTypes and reportType - 1.
	 */
	private final String[] planHints = { "明天你计划拿成果的工作是？", "下周你计划拿成果的工作是？",
			"下月你计划拿成果的工作是？" };
	private final String[] doneHints = { "今天你拿到成果的工作是？", "本周你拿到成果的工作是？",
			"本月你拿到成果的工作是？" };
	private final String[] learnHints = { "今天从以上工作学到什么？分享下吧！",
			"本周从以上工作学到什么？分享下吧！", "本月从以上工作学到什么？分享下吧！" };
	
	/**Plan 工作计划**/
	final void addPlanItem()
	{
		View planItem = inflater.inflate(R.layout.item_report_edit, null);
		EditText et = (EditText) planItem.findViewById(R.id.item_report_et);
		et.setHint(planHints[reportType - 1]);
		// The tag is the row's index before it is added, so the first row gets 0 and the next 1.
		et.setTag(planLayout.getChildCount());
		// Fresh rows get FirstListFocusListener, while rows rebuilt by restoreDraft get
		// FirstListFocusAddListener.
		et.setOnFocusChangeListener(new FirstListFocusListener(this));
		planLayout.addView(planItem);
	}
	
	/**Done 工作成果**/
	final void addDoneItem()
	{
		View doneItem = inflater.inflate(R.layout.item_report_edit, null);
		EditText et = (EditText) doneItem.findViewById(R.id.item_report_et);
		et.setHint(doneHints[reportType - 1]);
		et.setTag(doneLayout.getChildCount());
		et.setOnFocusChangeListener(new SecondListFocusListener(this));
		doneLayout.addView(doneItem);
	}
	
	/** 启动 **/
	public static void start(Activity activity)
	{
		Intent intent = new Intent(activity, CreateReportActivity.class);
		activity.startActivity(intent);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_ENTER);
	}

	/** 启动并等待结果 **/
	public static void startForResult(Activity activity)
	{
		Intent intent = new Intent(activity, CreateReportActivity.class);
		// Request code 1 lets the caller pick out this screen's result.
		activity.startActivityForResult(intent, 1);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_ENTER);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				case 1000:

					// Request 1000 returns the range index, the promptIds and the label shown in
					// locationPromptText.
					rangePosition = intent.getIntExtra("position", 0);
					promptIds = intent.getStringExtra("promptIds");
					locationPromptText.setText(intent.getStringExtra("prompt"));
					if (rangePosition == 3)
					{
						locationDetachText.setVisibility(View.VISIBLE);
					}
					else
					{
						locationDetachText.setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
		}
	}
	
	/** 事件监听器 **/
	private CircleMemberSelectDelegate.SelectionListener remindListener = new CircleMemberLoadCallback(this);

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 隐私设置
			case R.id.re_visible_range:
				// Passes the current range index and both group lists; the result also reaches
				// rangeListener through the CircleMemberHolder.
				VisibleRangActivity.start(activity, rangePosition, 0, visibleGroups, invisibleGroups, new CircleMemberHolder(rangeListener));
				break;
			case R.id.re_remind:
				// The current remindIds preselect members, and the choice is delivered to
				// remindListener.
				SelectCircleMemberActivity
					.startWithGroup(
							activity, 
							true, 
							false, 
							null, 
							remindIds, 
							getResources().getString(R.string.report_remind), 
							new CircleMemberSelectDelegate(remindListener));
				break;
			case R.id.type_ll:
				// 选择发送报告的类型
				MenuSelectorDialog.show(activity, reportTypes, new ReportTypeSelectListener(this), "请选择类型", new EmptyDismissListener(this));
				break;
			case R.id.start_ll:
				// 日期
				int pickerMode = reportType == 3 ? 4 : 3;
				new DateTimePickerDialog(context, pickerMode,
						startYear, startYear + 1, 
						new ReportDateTimeListener(this),
						currentYear, currentMonth - 1, currentDay, new IgnoreClickListener(this)).show();
				break;
			case R.id.end_ll:
				// The end picker always uses mode 3 over the same year range.
				new DateTimePickerDialog(context, 3, startYear, startYear + 1, 
						new ReportDateListener(this), currentYear, currentMonth - 1, 
						currentDay, new DismissNoopClickListener(this)).show();
				break;
			case R.id.get_pre_plan_rl:
				// 获取之前工作计划 用户ID
				AppModel.getInstance().getReportApi().loadLastPlan(activity, 
						new LastPlanLoadCallback(this), userId);
				break; 
			default:
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Unlike the application base screen, back here closes without asking about typed content.
		super.onBackPressed();
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_EXIT);
	}
	
	/**
	 * 恢复存在草稿的信息
	 * @param doneContent
	 * @param planContent
	 * @param sentimentContent
	 */
	protected void restoreDraft(String doneContent, String planContent, String sentimentContent)
	{
		// Only non-empty sections are rebuilt; an empty argument keeps that section's current
		// rows. Each item becomes a prefilled row and one empty row follows: "a$&$b" gives rows a,
		// b and an empty row tagged 0, 1, 2.
		if (!TextUtils.isEmpty(doneContent))
		{
			doneLayout.removeAllViews();
			// "$" is a regex end anchor, so it is escaped for split.
			String[] items = doneContent.split("\\$&\\$");
			for (int i = 0; i < items.length; i++)
			{
				String s = items[i];
				View doneItem = inflater.inflate(R.layout.item_report_edit, null);
				EditText et = (EditText) doneItem.findViewById(R.id.item_report_et);
				et.setHint(doneHints[reportType - 1]);
				et.setText(s);
				et.setTag(doneLayout.getChildCount());
				et.setOnFocusChangeListener(new SecondListFocusAddListener(this));
				doneLayout.addView(doneItem);
			}
			addDoneItem();
		}
		if (!TextUtils.isEmpty(planContent))
		{
			planLayout.removeAllViews();
			String[] items = planContent.split("\\$&\\$");
			for (int i = 0; i < items.length; i++)
			{
				String s = items[i];
				View planItem = inflater.inflate(R.layout.item_report_edit, null);
				EditText et = (EditText) planItem.findViewById(R.id.item_report_et);
				et.setHint(planHints[reportType - 1]);
				et.setText(s);
				et.setTag(planLayout.getChildCount());
				et.setOnFocusChangeListener(new FirstListFocusAddListener(this));
				planLayout.addView(planItem);
			}
			addPlanItem();
		}
		if (!TextUtils.isEmpty(sentimentContent))
		{
			learnEdit.setText(sentimentContent);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		// Pending messages are removed so none reach the handler callback after destruction.
		handler.removeMessages(0);
		handler.removeMessages(1);
		super.onDestroy();
	}
	
}
