/*
 * Shows the user's collected posts in a pull-to-refresh list and keeps each row's read state and
 * comment count current. onCreate binds the list and registers on the event bus, then findViews
 * wires the header, adapter and loading dialog and asks for the first page. CollectionLoadCallback
 * receives each page and CollectionToastCallback receives the setCollection reply.
 * selectedPosition is shared by the click handler, onActivityResult and the event handler. List
 * positions run one ahead of histories indexes, so each of them subtracts one.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CollectionApi;
import com.selvono.android.common.model.entity.BrowsingHistory;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.CollectionDetailWapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.circle.DynamicDetailActivity;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;

public class CircleDynamicCollectionActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
	/**
	 * Backing list handed to CollectionAdapter, so edits here show after notifyDataSetChanged.
	 */
	public ArrayList<BrowsingHistory> histories;
	PullToRefreshListView listView;
	/**
	 * Set by onItemClick to the tapped list position, and -1 before any tap. Position 3 refers to
	 * histories.get(2).
	 */
	public int selectedPosition = -1;
	public View emptyView;
	public LinearLayout textRightLayout;
	CollectionAdapter adapter;
	Dialog loadingDialog;
	boolean loaded = true;
	private CollectionApi dataManager;
	private ImageView logoView;
	private TextView leftHeader;
	private EventBus mEventBus = EventBus.getDefault();
	/**
	 * Page index passed to getCollections; onRefresh resets it to 0.
	 */
	int page = 0;
	DynamicDetail dynamicDetail;
	Callback<CollectionDetailWapper> collectionCallback = new CollectionLoadCallback(this);
	Callback<EntityWrapper> commentCallback = new CollectionToastCallback(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		// Paired with unregister in onDestroy; onEventMainThread receives DynamicDetail posts only
		// while registered.
		mEventBus.register(this);
		findViews();
	}

	private BrowsingHistory selectedHistory;

	/**
	 * dataManager and histories must exist before the adapter is built, and the loading dialog is
	 * shown before the request is sent.
	 */
	private void findViews() {
		dataManager = AppModel.getInstance().getCollectionApi();
		initContent();
		histories = new ArrayList<BrowsingHistory>();
		adapter = new CollectionAdapter(listView, histories,R.layout.collection_list_item,dataManager,this);
		emptyView = layoutInflater.inflate(R.layout.empty_list_view, null);
		loadingDialog = UIHelper.showLoadingDialog(this);
		loadingDialog.show();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener) this);
		listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
		initNetworkError();
	}

	/**
	 * Any DynamicDetail event removes the last tapped entry. After a tap at position 3,
	 * histories.get(2) is deleted through the adapter.
	 */
	public void onEventMainThread(DynamicDetail dynamicDetail) {
		adapter.deleteHistory(histories.get(selectedPosition - 1));
	}

	private void initContent() {
		logoView = (ImageView) findViewById(R.id.iv_logo);
		textRightLayout = (LinearLayout) findViewById(R.id.lin_text_right);
		helper.setRightText("编辑");
		leftHeader = (TextView) findViewById(R.id.header_left);
		helper.setTitle("收藏");
		textRightLayout.setOnClickListener(new EditToggleListener(this));
		leftHeader.setOnClickListener(new CollectionResultListener(this));
		logoView.setOnClickListener(new CollectionBackListener(this));
	}


	/**
	 * Requests the current page of collections; the result is delivered to collectionCallback.
	 */
	private void initNetworkError() {
		dataManager.getCollections(this,collectionCallback, page);
	}


	@Override
	public int getLayoutId() {
		return R.layout.circle_dynamic_collection;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps on an empty list are ignored.
		if (histories.size() != 0) {
			selectedPosition = position;
			selectedHistory = histories.get(selectedPosition - 1);
			DynamicDetailActivity.start(this, selectedHistory.getId(), position);
			// When the newest comment id differs from the stored one, setCollection sends the
			// newest id for this entry.
			if(selectedHistory.getLastCommentId() != selectedHistory.getNewLastCommentId())
			{
				dataManager.setCollection(this,commentCallback,selectedHistory.getId(), 1, selectedHistory.getNewLastCommentId());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Copies the returned comment count into the entry for the list position in the "position"
		// extra. If the extra is missing, that index is 0.
		if (resultCode == Activity.RESULT_OK && data != null) {
			dynamicDetail = (DynamicDetail) data
					.getSerializableExtra("dynamicDetail");
			int position = data.getIntExtra("position", 1) - 1;
			BrowsingHistory history = histories.get(position);
			history.setCommentNum(dynamicDetail.getCommentNum());
			histories.set(position, history);
			adapter.notifyDataSetChanged();
		}
		// On return from request 5, the tapped entry's lastCommentId takes the newest id and the
		// list redraws. The size check keeps the index in range: selectedPosition 4 needs at least
		// 4 entries.
		if(requestCode==5)
		{
			if(histories.size() > selectedPosition - 1)
			{
				BrowsingHistory history = histories.get(selectedPosition - 1);
				if(history.getLastCommentId() != history.getNewLastCommentId())
				{
					history.setLastCommentId(history.getNewLastCommentId());
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A pull restarts at the first page.
		page = 0;
		initNetworkError();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mEventBus.unregister(this);
	}
}
