/*
 * Fragment showing one tab of approval flows in a pull-to-refresh list. onActivityCreated reads
 * the tab position and type from the arguments, wires the list and its footer, and calls
 * loadFlows. Pull-to-refresh and the refreshApproverList event reload the list, and load-more asks
 * for the next page. Position (0, 1 or any other value) picks the FlowApi method and the callback
 * class, and each callback gets this fragment to apply the results. The fragment registers with
 * EventBus when its view is created and unregisters in onDestroy.
 */
package com.selvono.android.common.ui.work;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.FlowApi;
import com.selvono.android.common.model.entity.FlowListEntity;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.ui.work.adapter.FlowListAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for one approvals tab: 0 waiting for my approval, 1 my own applications, 2 copied to
 * me. "ListType" is the apply type id sent with every request.
 */
public class FlowList extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>,
		PullToRefreshBase.OnLoadMoreListener, AdapterView.OnItemClickListener {

	public static FlowList newInstance(int position, int listType) {
		// Position and type go into the argument bundle, which survives fragment recreation where
		// plain constructor fields would not.
		FlowList f = new FlowList();
		Bundle b = new Bundle();
		b.putInt("Position", position);
		b.putInt("ListType", listType);
		f.setArguments(b);
		return f;
	}

	private int position;
	private int listType;
	private View loadMoreView;
	FragmentActivity activity;
	PullToRefreshListView pullRefreshList;
	FlowListAdapter adapter;
	List<FlowListEntity> entities = new ArrayList<FlowListEntity>();
	// Set while a first-page load is running
	boolean refreshing;
	// The callbacks set it to true once a short page shows that the end is reached.
	boolean canLoadMore = true;
	View loadingView;
	View endView;
	View emptyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		emptyView = inflater.inflate(R.layout.empty_view, null);
		// loadMoreView is inflated without a parent because it is added later as the list footer,
		// not into the fragment's layout.
		loadMoreView = inflater.inflate(R.layout.list_next, null);
		return inflater.inflate(R.layout.flowlist, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		position = getArguments().getInt("Position", 0);
		listType = getArguments().getInt("ListType", 0);
		activity = getActivity();
		loadingView = loadMoreView.findViewById(R.id.list_next_loading);
		endView = loadMoreView.findViewById(R.id.list_next_end);
		pullRefreshList = (PullToRefreshListView) getView().findViewById(R.id.flow_list_lv);
		adapter = new FlowListAdapter(activity, null);
		pullRefreshList.setAdapter(adapter);
		((ListView) pullRefreshList.getRefreshableView()).addFooterView(loadMoreView);
		pullRefreshList.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		pullRefreshList.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>) this);
		pullRefreshList.setOnLoadMoreListener((PullToRefreshBase.OnLoadMoreListener) this);
		loadFlows();
	}

	void loadFlows() {
		// While a load is marked as running, further calls return at once, so pulling to refresh
		// during a load sends no second request.
		if (refreshing) {
			return;
		}
		refreshing = true;
		FlowApi api = AppModel.getInstance().getFlowApi();
		// Every first-page request is scoped to the circle currently selected in the app model,
		// plus this tab's list type.
		int circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		if (position == 0) {
			api.loadPendingFlows(activity, new FlowListFirstLoadCallback(this), circleId, listType);
		} else if (position == 1) {
			api.loadDoneFlows(activity, new FlowListRefreshAllCallback(this), circleId, listType);
		} else {
			api.loadCcFlows(activity, new FlowListReloadCallback(this), circleId, listType);
		}
	}

	@Override
	public void onLoadMore() {
		if (canLoadMore || refreshing) {
			return;
		}
		FlowApi api = AppModel.getInstance().getFlowApi();
		if (position == 0) {
			api.loadMorePendingFlows(activity, new FlowListAppendCallback(this));
		} else if (position == 1) {
			api.loadMoreDoneFlows(activity, new FlowListAppendCallbackB(this));
		} else {
			api.loadMoreCcFlows(activity, new FlowListMoreCallback(this));
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		loadFlows();
	}

	/**
	 * List positions run one ahead of entities, as in ReportList.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos 0 and any pos past the last entity, such as the footer, are ignored. With three
		// entities, only positions 1 to 3 open a detail.
		if (pos >= 1 && pos <= entities.size()) {
			FlowListEntity entity = entities.get(pos - 1);
			ApplyDetailActivity.start(activity, position, entity.getApplyId(), entity.getUnMessageNum());
			// The unread count is zeroed locally, and the list is handed to the adapter again so
			// the row redraws without waiting for a reload.
			entity.setUnMessageNum(0);
			adapter.setItems(entities);
		}
	}

	/**
	 * ApplyDetailActivity posts "refreshApproverList" after an approval or a new application.
	 */
	public void onEventMainThread(Map<String, Object> result) {
		if (result != null && result.containsKey("refreshApproverList")) {
			// refreshing is cleared first so that a load still marked as running does not swallow
			// this reload.
			refreshing = false;
			loadFlows();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This matches the register in onCreateView, so EventBus stops delivering to a destroyed
		// fragment.
		EventBus.getDefault().unregister(this);
	}
}
