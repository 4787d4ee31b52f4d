package com.selvono.android.common.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.circle.comment.DynamicListAdapter;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the dynamics for one topic keyword within one circle.
 */
public class TopicActivity extends BaseActivity {

	/** 列表 */
	private PullToRefreshListView listView;
	
	
	/** 评论编辑框 */
	EditText	commentEdit;
	

	/**
	 * Defaults to 0 when the "CircleId" extra is missing.
	 */
	int circleId ;
	String keyword ;
	
	/** 话题动态列表的回调 */
	Callback<DynamicListWrapper> 	dynamicCallback = new TopicLoadCallback(this);
	/** 动态的列表 */
	List<DynamicDetail>		dynamicList;
	/** 动态的列表的adapter */
	DynamicListAdapter 		dynamicAdapter;
	CircleApi 				topicService;
	ListFooterController 	loadMoreHelper;	
	/** 整个的布局 */
	private View contentView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicService = AppModel.getInstance().getCircleApi();
		// initViews must run first, because initData uses listView, contentView and
		// loadMoreHelper.
		initViews();
		initData();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A topic opened while this page is on top takes its place, as a page of its own: this
		// one finishes first, so the start is not handed back here.
		finish();
		startActivity(intent);
	}
	
	
	  
	/** 初始化标题及列表的数据*/
	private void initData() {
		keyword = getIntent().getStringExtra("Keyword");
		circleId = getIntent().getIntExtra("CircleId", 0);
		
		helper.setTitle(keyword);
		
		dynamicList = new ArrayList<DynamicDetail>();
		// The adapter gets the page's content view and the list view as well as the data list.
		dynamicAdapter = new TopicListHelper(this, this, dynamicList, contentView, null, listView);
		dynamicAdapter.setKeyword(keyword);
		listView.setAdapter(dynamicAdapter);
		
		// The footer shows loading before the first page is requested.
		loadMoreHelper.showLoading();		
		// 加载第一页
		topicService.loadTopicDynamics(
						this,
						dynamicCallback, 
						circleId, 
						keyword);

		
	}

	/** 初始化列表 */
	private void initViews() {
		contentView =  findViewById(android.R.id.content);
		commentEdit = (EditText) findViewById(R.id.editext_comment); 
		listView = (PullToRefreshListView)	findViewById(R.id.list_dynamic);		
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnLastItemVisibleListener(new TopicRefreshListener(this));
		loadMoreHelper = new ListFooterController(this, (ListView) listView.getRefreshableView());
	}
	/**
	 * 打开话题页
	 * @param context
	 * @param keyword 关键字
	 * @param circleId 圈子Id
	 */
	public static void start(Context context, String keyword, int circleId) {
		Intent intent = new Intent(context, TopicActivity.class);
		intent.putExtra("Keyword", keyword);
		intent.putExtra("CircleId", circleId);
		// With SINGLE_TOP, an instance already on top gets the intent in onNewIntent, which
		// replaces it with a page for the new keyword and circle.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_topic;
	}
	
	
	
}
