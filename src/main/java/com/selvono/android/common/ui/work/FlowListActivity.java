/*
 * Screen hosting three FlowList tabs in a ViewPager for one work type. onCreate reads the work
 * type, the first tab to show and the show-dialog flag from the intent that launchForResult
 * builds. Both the title-bar "新建" text and that flag go through onClick, which opens the create
 * form for the same work type.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.workpageindicator.TabPageIndicator;
import com.selvono.android.common.ui.work.adapter.FlowPagerAdapter;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * Approvals of one apply type: three FlowList tabs, and "新建" opens the create form of that type.
 * The pager layout is shared with ReportListActivity.
 */
public class FlowListActivity extends BaseActivity implements View.OnClickListener {
	private int workTypeId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		workTypeId = getIntent().getIntExtra("INTENT_WORK_TYPE", 0);
		int tabKey = getIntent().getIntExtra("INTENT_TAB_KEY", -1);

		helper.setTitle("审批");
		helper.setRightText("新建");
		helper.setRightTextClickListener(this);

		ViewPager viewPager = (ViewPager) findViewById(R.id.report_list_page);
		// A limit of 2 keeps all three tabs alive, so switching tabs neither rebuilds them nor
		// reloads their lists.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new FlowPagerAdapter(getSupportFragmentManager(),
				new String[]{"待我审批", "我发起的", "抄送我的"}, workTypeId));
		((TabPageIndicator) findViewById(R.id.report_list_indicate_tab)).a(viewPager);
		// -1 is both the default and the value for no choice, and it leaves the pager on tab 0.
		if (tabKey >= 0) {
			viewPager.setCurrentItem(tabKey);
		}
		if (getIntent().getBooleanExtra("INTENT_SHOW_DIALOG", false)) {
			// Passing null works because onClick never reads its view.
			onClick(null);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_report_list;
	}

	@Override
	public void onClick(View v) {
		CreateApplicationActivity.launch(activity, workTypeId);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The slide-right transition is applied after super.onBackPressed has started finishing,
		// the reverse of the push-left used on launch.
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
	}

	/**
	 * Pass tabKey -1 to open the first tab.
	 */
	public static void launchForResult(Activity context, int workTypeId, boolean showDialog, int tabKey) {
		Intent intent = new Intent(context, FlowListActivity.class);
		intent.putExtra("INTENT_WORK_TYPE", workTypeId);
		intent.putExtra("INTENT_SHOW_DIALOG", showDialog);
		intent.putExtra("INTENT_TAB_KEY", tabKey);
		context.startActivityForResult(intent, 1);
		UIHelper.startActivityAnimation(context, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
}
