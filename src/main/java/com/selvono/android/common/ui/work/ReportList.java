/*
 * Fragment that shows one tab of reports in a pull-to-refresh list with a load-more footer.
 * newInstance stores a type id, and onActivityCreated reads it, fetches the current circle id,
 * builds the views and starts the first load. loadReports and loadMore pick a report API call and
 * a callback class by tab type, and each callback is handed this fragment. An event bus
 * subscription lets a posted map with the "refreshReportList" key force a fresh first-page load.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ReportEntity;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.common.ui.work.adapter.ReportListAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.List;
import java.util.Map;

public class ReportList extends Fragment{
	
	// The stored type id is the tab index plus one
	public static ReportList newInstance(int index) {
		ReportList f = new ReportList();
		Bundle b = new Bundle();
		// Index 0 gives TYPE_SENT (1), 1 gives TYPE_AT_ME (2) and 2 gives TYPE_ALL (3). Any other
		// index matches no branch in loadReports or loadMore, so nothing loads.
		b.putInt("TypeId", index + 1); 
		f.setArguments(b);
		
        return f;
    }
	static int TYPE_SENT = 1;
	private static int TYPE_AT_ME = 2;
	private static int TYPE_ALL = 3;
	int tabType;
	private View contentView;
	
	private EventBus eventBus = EventBus.getDefault(); 
	
	private View rootView;
	FragmentActivity activity;
	
	PullToRefreshListView listView;
	ReportListAdapter adapter;
	
	private View loadMoreView;
	View loadingView;
	View endView;
	
	View emptyView;
	
	private int circleId;
	
	/**
	 * Because this starts true, loadMore does nothing until something sets it to false.
	 */
	boolean endReached = true;
	
	List<ReportEntity> reports;

	// Set while a first-page load is running
	boolean requesting = false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This registration pairs with the unregister in onDestroy; while it is active,
		// onEventMainThread receives posted maps.
		eventBus.register(this);
		
		// Both views are inflated without a parent, and loadMoreView becomes the list footer in
		// initViews.
		emptyView = inflater.inflate(R.layout.empty_view, null);
		loadMoreView = inflater.inflate(R.layout.list_next, null);
		View v = inflater.inflate(R.layout.flowlist, container, false);
		
		return v;
	}
	
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
		// The default of 0 matches no tab constant, so a fragment created without newInstance
		// loads nothing.
		tabType = getArguments().getInt("TypeId", 0);
		circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		
		// initViews must run before loadData because it sets activity, which every API call
		// receives.
		initViews();
		loadData();
    }
    
	private void findLoadMoreViews() {
		loadingView = loadMoreView.findViewById(R.id.list_next_loading);
		endView = loadMoreView.findViewById(R.id.list_next_end);		
	}
	
	private void loadData() {
		loadReports();
	}
	
	void loadReports() {
		
		// A call made while a load is running is dropped. onEventMainThread clears the flag before
		// reloading so that its reload is not dropped.
		if (requesting) {
			return;
		}
		
		requesting = true;
		
		if (tabType == TYPE_SENT) {
			AppModel.getInstance().getReportApi().loadReportListPage(activity, new ReportListLoadCallback(this), circleId);
		}else if (tabType == TYPE_AT_ME) {
			AppModel.getInstance().getReportApi().loadSubmittedReports(activity, new ReportListReloadCallback(this), circleId);
		}else if (tabType == TYPE_ALL) {
			AppModel.getInstance().getReportApi().loadReportListByType(activity, new ReportListRefreshCallback(this), circleId);
		}
	}
	
	void loadMore() {
		
		if (endReached) {
			return;
		}
		
		if (tabType == TYPE_SENT) {
			AppModel.getInstance().getReportApi().loadReportListFragment(activity, new ReportListRefreshCallback2(this));
		}else if (tabType == TYPE_AT_ME) {
			AppModel.getInstance().getReportApi().loadSubmittedReportsFragment(activity, new ReportListReloadCallback2(this));
		}else if (tabType == TYPE_ALL) {
			AppModel.getInstance().getReportApi().loadDepartmentReports((Activity) activity, (Callback) new ReportListUpdateCallback(this));
		}
	}
	
	private void initViews() {
		activity = getActivity();
		rootView = getView();
		findLoadMoreViews();
		listView = (PullToRefreshListView) rootView.findViewById(R.id.flow_list_lv);
		
		// The inner ListView takes the footer and the item click listeners, while the
		// pull-to-refresh wrapper takes the adapter and the refresh and load-more listeners.
		ListView view = (ListView) listView.getRefreshableView();
		adapter = new ReportListAdapter(activity, null);
		listView.setAdapter(adapter);

		contentView = rootView.findViewById(android.R.id.content);
		
		view.addFooterView(loadMoreView);
		
		view.setOnItemClickListener(new ReportListItemClickListener(this));
		view.setOnItemLongClickListener(new ReportListItemLongClickListener(this));
		listView.setOnRefreshListener(new ReportListRefreshListener2(this));
		listView.setOnLoadMoreListener(new ReportListRefreshListener(this));
	}
	
	protected void showDeleteDialog(final int reportId, final int itemPosition) {
		
		// The confirm button's listener receives both reportId and itemPosition, so it can act on
		// the report and on its row.
		UIHelper.showOptionDialog(activity, "提示", "确定删除吗？", "确定", 
				new DeleteReportConfirmListener(this, reportId, itemPosition));
	}

	public void onEventMainThread(Map<String, Object> result) {
		 
		{
			// Maps without the "refreshReportList" key, or a null map, are ignored.
			if (result != null && result.containsKey("refreshReportList")) {
				requesting = false;
				loadReports();
			}
		}
 	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}
}
