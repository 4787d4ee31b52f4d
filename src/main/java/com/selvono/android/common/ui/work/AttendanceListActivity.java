/*
 * Shows a paged, pull-to-refresh list of attendance records for the current circle, with a search
 * bar in a header view. onCreate builds the list, its adapter over the shared details list and its
 * listeners, then loads the first page with an empty keyword. Typing in the search bar goes
 * through a DelayedTextWatcher before reaching SearchTextListener. Pull, last-item and click
 * events go to listener objects that call back into loadList, loadMore and the fields here.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.AttendanceDetail;
import com.selvono.android.common.ui.base.MBaseLoading;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.ui.work.adapter.AttendanceListAdapter;
import com.selvono.android.common.ui.work.utils.DelayedTextWatcher;
import com.selvono.android.common.ui.work.widget.SearchBar;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class AttendanceListActivity extends MBaseLoading {
	private View headerView;
	private SearchBar searchBar;
	private int orgId;
	PullToRefreshListView listView;
	/**
	 * Shared with the adapter, so changes to this list are what the rows display.
	 */
	protected List<AttendanceDetail> details = new ArrayList<AttendanceDetail>();
	String keyword = "";
	AttendanceListAdapter listAdapter;
	EditText searchEdit;
	boolean firstLoad = true;
	/**
	 * loadMore sends whatever this holds; inside this class it is only ever set to 0, in loadList.
	 */
	int pageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orgId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		initFooters();
		initData();
		loadList("");
	}

	/**
	 * listNextView is added as the list footer, below the search header.
	 */
	private void initFooters() {
		headerView = LayoutInflater.from(context).inflate(R.layout.header_attendance_list, null);
		helper.setTitleRes(R.string.title_attendance_list);
		listView = (PullToRefreshListView) findViewById(R.id.attendance_list_lv);
		listAdapter = new AttendanceListAdapter(activity, details);
		listView.setAdapter(listAdapter);
		
		listView.setOnLastItemVisibleListener(new AttendanceListRefreshListener(this));
		listView.setOnRefreshListener(new AttendanceListPullListener(this));
		listView.setOnItemClickListener(new AttendanceItemClickListener2(this));
		searchBar = (SearchBar) headerView.findViewById(R.id.search_bar);
		searchEdit = searchBar.getEditText();
		searchBar.setTextWatcher(new DelayedTextWatcher(new SearchTextListener(this), 500L));
		((ListView)listView.getRefreshableView()).addHeaderView(headerView);
		((ListView)listView.getRefreshableView()).addFooterView(listNextView);

	}

	protected void loadList(String keyword) {
		// showLoading runs only while firstLoad is true; this class never clears it.
		if(firstLoad) {
			showLoading();
		} 
		// A new keyword search always restarts from page 0.
		pageIndex = 0;
		AppModel.getInstance().getAttendanceRequest().loadAttendanceList(activity, new AttendanceListCallback2(this), pageIndex, orgId, keyword);
	}

	protected void loadMore(String keyword) {
		AppModel.getInstance().getAttendanceRequest().loadAttendanceList(activity, new AttendanceListMoreCallback(this), pageIndex, orgId, keyword);
	}
	
	private void initData() {

	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_attendance_list;
	}

	@Override
	public void loadContent() {
		initData();
	}

	@Override
	public void onClick(View view) {

	}

	public static void start(Activity activity) {
		Intent i = new Intent(activity, AttendanceListActivity.class);
		activity.startActivity(i);
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
}
