/*
 * Drives the pull-to-refresh group list. It loads the current circle's groups through MyGroupApi
 * into a list shared with GroupListAdapter, and reacts to refresh and edit events. The first
 * loadGroups call runs initData, which builds the adapter and loader and registers for network
 * changes. MyGroupListCallback2 fills groups and sets loaded, and updateErrorView shows or hides
 * the error banner as connectivity changes.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.base.NetBroadcastReceiver;
import com.selvono.android.common.ui.group.member.GroupListAdapter;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyGroupListController implements NetBroadcastReceiver.NetworkListener {

	Activity activity;
	/**
	 * 错误提示区域父元素
	 */
	private RelativeLayout errorLayout;
	private Fragment fragment;

	/**
	 * Pulltofresh控件
	 */
	PullToRefreshListView listView;
	ListFooterController listHelper;

	private DisplayImageOptions imageOptions;

	/**
	 * Set true by a successful load and false by a failed one; loadGroups reads it to skip
	 * requests once data is present.
	 */
	boolean loaded = false;
	List<MyGroupEntity> groups;
	int userId;
	GroupListAdapter adapter;
	private boolean initialized = false;

	MyGroupApi groupDataLoader;
	double lastSyncTime = 0;

	Callback<MyGroupListWrapper> groupCallback = new MyGroupListCallback2(this);
	AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(this);

	/**
	 * Before initialization it runs initData, which issues the first request. After that it
	 * requests again only while loaded is false, so after a successful load it does nothing.
	 */
	public void loadGroups() {
		if (initialized || loaded) {
			if (!loaded)
				groupDataLoader.loadMyGroups(activity, groupCallback, lastSyncTime,
						userId);
		} else {
			initData();
		}
	}

	public MyGroupListController(final Activity activity, final Fragment fragment) {
		this.fragment = fragment;
		this.activity = activity;
		// initViews must run before loadGroups: initData sets the adapter on listView, and the
		// load callback uses listView and listHelper.
		initViews();
		// 判断如果已 登录
		final boolean logined = AppModel.getInstance().getUserApi().isLoggedIn();
		if (logined)
			loadGroups();
	}

	private void initViews() {
		listView = (PullToRefreshListView) activity
				.findViewById(R.id.list_group);
		errorLayout = (RelativeLayout) activity
				.findViewById(R.id.rl_network_error);
		listView.setOnRefreshListener(new GroupListRefreshListener(this));
		listView.setOnItemClickListener(itemClickListener);
		listHelper = new ListFooterController(activity,
				(ListView) listView.getRefreshableView());
		// The footer starts removed; MyGroupListCallback2 adds it back only when a load returns no
		// groups.
		listHelper.removeFooter();
	}

	private void initData() {
		loaded = false;
		userId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		groups = new ArrayList<MyGroupEntity>();
		imageOptions = UIHelper.getLoadingImageOptions();
		adapter = new GroupListAdapter(groups, imageOptions, activity);
		listView.setAdapter(adapter);
		groupDataLoader = AppModel.getInstance().getMyGroupApi();
		groupDataLoader.loadMyGroups(activity, groupCallback, lastSyncTime, userId);
		// The controller joins NetBroadcastReceiver's shared listener list so onNetworkChanged can
		// update the banner; because initData runs only while initialized is false, registration
		// happens once per controller.
		NetBroadcastReceiver.listeners.add(this);
		updateErrorView();
		initialized = true;
	}

	/**
	 * A refresh event calls loadGroups, then the check below also reloads with the circle id read
	 * again, picking up a changed current circle. An EditMyGroupInfo event updates the first entry
	 * with a matching circle id and redraws.
	 */
	public void handleEvent(final Map<String, Object> map) {
		if (EventPoster.getInstance().isRefreshCircleGroup(map)) {
			loadGroups();
		} else if (map.containsKey("EditMyGroupInfo")) {
			final MyGroupEntity group = (MyGroupEntity) map.get("EditMyGroupInfo");
			if (groups.size() > 0) {
				for (int i = 0; i < groups.size(); i++) {
					final MyGroupEntity exGroup = groups.get(i);
					if (group.getCircleId() == exGroup.getCircleId()) {
						exGroup.setCircleName(group.getCircleName());
						exGroup.setIcon(group.getIcon());
						exGroup.setDescription(group.getDescription());
						groups.set(i, exGroup);
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
		if (EventPoster.getInstance().isRefreshCircleGroup(map)) {
			userId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
			groupDataLoader.loadMyGroups(activity, groupCallback, lastSyncTime,
					userId);
		}
	}

	@Override
	public void onNetworkChanged() {
		updateErrorView();
	}

	/**
	 * errorLayout is null when the layout has no rl_network_error view, and then the network state
	 * changes nothing.
	 */
	void updateErrorView() {
		if (errorLayout != null) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				errorLayout.setVisibility(View.GONE);
			} else {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
