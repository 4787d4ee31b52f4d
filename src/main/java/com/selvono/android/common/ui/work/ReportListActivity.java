/*
 * Activity that hosts three report tabs in a ViewPager with a tab indicator. onCreate reads the
 * requested tab and a show-dialog flag from the intent, then requests all three report lists for
 * the current circle using count callbacks. After that it sets up the header bar, pager and
 * indicator. initNetworkError later opens the create screen if requested and selects a tab. start
 * and startForResult launch the activity with the same extras and a push-left animation.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.HeaderBar;
import com.selvono.android.common.ui.widget.workpageindicator.TabPageIndicator;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.common.ui.work.adapter.ReportPagerAdapter;
import com.selvono.android.tongshiquan.R;

public class ReportListActivity extends BaseActivity implements View.OnClickListener{
	private HeaderBar titleBar;
	private ViewPager viewPager;
	private TabPageIndicator tabIndicator;
	
	/**
	 * A value of -1, the default, means no tab was requested, and the tab is then chosen from the
	 * counts.
	 */
	private int tabKey;
	private boolean showDialog;
	/**
	 * Each count is reset to 0 just before its request in initContent, and initNetworkError reads
	 * the counts to choose a tab.
	 */
	protected int sentCount = 0;
	protected int atMeCount = 0;
	protected int allCount = 0;
	protected boolean sentLoaded = false;
	protected boolean atMeLoaded = false;
	protected boolean allLoaded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabKey = getIntent().getIntExtra("INTENT_TAB_KEY", -1);
		showDialog = getIntent().getBooleanExtra("INTENT_SHOW_DIALOG", false);
		
		titleBar = getHelper();
		// initContent starts the requests before findViews creates viewPager. Because
		// initNetworkError uses viewPager, it must only run after findViews.
		initContent();
		findViews();
	}
	
	//标题栏初始化
	private void findViews() {
		titleBar.setTitleRes(R.string.title_report);
		titleBar.setRightTextRes(R.string.new_report_text);
		titleBar.setRightTextClickListener(new ReportListButtonClickListener(this));
		
		viewPager = (ViewPager) findViewById(R.id.report_list_page);
		
		// Title order fixes tab indices 0, 1 and 2, which are the values that tabKey and
		// initNetworkError use.
		ReportPagerAdapter adapter = new ReportPagerAdapter(getSupportFragmentManager(), new String[]{"我发的", "@我的", "所有"});
		
		// A limit of 2 with three pages keeps every tab page attached while swiping.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(adapter);
		
		initTabIndicator();
	}
	
	private void initContent() {
		int currentCircleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		
		sentCount = 0;
		AppModel.getInstance().getReportApi().loadReportListPage(activity, new UnreadCountOneCallback(this), currentCircleId);
		
		atMeCount = 0;
		AppModel.getInstance().getReportApi().loadSubmittedReports(activity, new UnreadCountTwoCallback(this), currentCircleId);
		
		allCount = 0;
		AppModel.getInstance().getReportApi().loadReportListByType(activity, new UnreadCountThreeCallback(this), currentCircleId);
	}
	
	// Opens the requested tab, else the first tab that has reports
	final void initNetworkError() {
		// The create screen opens in addition to the tab selection, not instead of it.
		if (showDialog) {
			openCreateReport();
		}
		if (tabKey >= 0) {
			viewPager.setCurrentItem(tabKey);
		}else{
			// The priority is sent, then @me, then all. For example, counts of 0, 3 and 5 select
			// tab 1. If all counts are 0, no tab is set.
			if (sentCount > 0) {
				viewPager.setCurrentItem(0);
			}else if (atMeCount > 0) {
				viewPager.setCurrentItem(1);
			}else if (allCount > 0) {
				viewPager.setCurrentItem(2);
			}
		}
	}
	
	final void onLoadComplete() {
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_report_list;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		
		default:
			break;
		}
	}

	private void initTabIndicator() {
		tabIndicator = (TabPageIndicator) findViewById(R.id.report_list_indicate_tab);
		tabIndicator.a(new TabSelectedListener(this));
		tabIndicator.a(viewPager);
	}
	
	final void openCreateReport() {
		CreateReportActivity.start(activity);
	}
	
	@Override
	public void onBackPressed() {
		// The animation is applied after super.onBackPressed, which finishes this activity.
		super.onBackPressed();
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public static void start(Activity context, boolean showDialog, int tabKey) {
		Intent intent = new Intent(context, ReportListActivity.class);
		intent.putExtra("INTENT_SHOW_DIALOG", showDialog);
		intent.putExtra("INTENT_TAB_KEY", tabKey);
		context.startActivity(intent);
		UIHelper.startActivityAnimation(context, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
	
	/**
	 * This writes the same extras as start but uses request code 1 so the caller receives a
	 * result.
	 */
	public static void startForResult(Activity context, boolean showDialog, int tabKey) {
		Intent intent = new Intent(context, ReportListActivity.class);
		intent.putExtra("INTENT_SHOW_DIALOG", showDialog);
		intent.putExtra("INTENT_TAB_KEY", tabKey);
		context.startActivityForResult(intent, 1);
		UIHelper.startActivityAnimation(context, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
	
}
