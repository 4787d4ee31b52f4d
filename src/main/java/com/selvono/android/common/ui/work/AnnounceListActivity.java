/*
 * Pages through the current circle's announcements with CircleApi: loadAnnouncements asks for page
 * pageIndex through loadCallback, and later pages go through loadMoreCallback. announceItems is
 * the list the adapter was built on, so rows change by editing it and calling
 * notifyDataSetChanged. The activity listens on EventBus from onCreate until onDestroy. A
 * successful return from CreateAnnouncementActivity reloads from page 1.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.AnnounceDetail;
import com.selvono.android.common.model.entity.wrapper.AnnoucementListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.ui.work.adapter.AnnounceListAdapter;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paged list of a circle's announcements. Pull-down calls onRefresh(), reaching the end calls onLastItemVisible(), and
 * the detail screen marks rows read through EventBus.
 */
public class AnnounceListActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener<ListView> {
	PullToRefreshListView listView;
	AnnounceListAdapter listAdapter;
	private LinearLayout rightButton;
	/** 下一页 */
	ListFooterController pageLoader;
	private CircleApi announceService;
	private int circleId;
	/**
	 * Shared by reference with listAdapter; onEventMainThread indexes into it with the position
	 * from the detail screen.
	 */
	List<AnnounceDetail> announceItems = new ArrayList<AnnounceDetail>();
	/**
	 * Pages are 1-based. onRefresh() resets to 1 and onLastItemVisible() moves forward.
	 */
	int pageIndex = 1;
	private EventBus eventBus = EventBus.getDefault();
	/**
	 * The first page and later pages get different callbacks, so the two replies can be handled
	 * differently.
	 */
	private Callback<AnnoucementListWrapper> loadCallback = new AnnounceListRefreshCallback(this);
	private Callback<AnnoucementListWrapper> loadMoreCallback = new AnnounceListLoadMoreCallback(this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_circleannouncement;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.register(this);
		initViews();
		loadAnnouncements();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	private void loadAnnouncements() {
		// onLastItemVisible() uses announceService and circleId as set here, so this must run first.
		announceService = AppModel.getInstance().getCircleApi();
		circleId = announceService.getCurrentCircleId();
		// pageIndex is 1 here on first load, pull-down refresh and return from creation.
		announceService.getAnnouncementList(this, loadCallback, circleId, pageIndex, UIHelper.getDefaultPageSize());
	}

	/**
	 * Ignores any posted map without the "AnnouncementIsRead" key.
	 */
	public void onEventMainThread(Map<String, Object> map) {
		if (map == null || !map.containsKey("AnnouncementIsRead")) {
			return;
		}
		// Applied only if the row is not read yet, so a second visit does not count twice; with 4
		// read and 2 unread the row becomes 5 and 1, and an unread count of 0 stays 0.
		int position = (Integer)map.get("AnnouncementIsRead");
		AnnounceDetail announceDetail = announceItems.get(position);
		if (!announceDetail.isIsRead()) {// 由未读变为已读
			// 已读加1
			announceDetail.setReadNum(announceDetail.getReadNum() + 1);
			// 未读减1
			int unReadNum = announceDetail.getUnReadNum();
			if (unReadNum > 0) {
				announceDetail.setUnReadNum(--unReadNum);
			}
			announceDetail.setIsRead(true);
			listAdapter.notifyDataSetChanged();
		}
	}
    private void initViews(){
    	initTitleBar();
        listView=(PullToRefreshListView) findViewById(R.id.listView);
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>)this);
        listView.setOnLastItemVisibleListener((PullToRefreshBase.OnLastItemVisibleListener)this);
		
		
        listAdapter=new AnnounceListAdapter(activity, announceItems);
        listView.setAdapter(listAdapter);
        // Draws the "next page" footer under the list while onLastItemVisible loads.
        pageLoader=new ListFooterController(this, (ListView) listView.getRefreshableView());
    }
    
	private void initTitleBar() {
		helper.setTitle("公告");
		helper.setRightText("新建公告");
		rightButton = (LinearLayout) findViewById(R.id.lin_text_right);
		rightButton.setOnClickListener(this);
    }
    @Override
    public void onClick(final View v){
    	switch (v.getId()) {
    	case R.id.lin_text_right:
    		final Intent intent = new Intent();
    		intent.setClass(this, CreateAnnouncementActivity.class);
    		// Request code 2 is the one onActivityResult handles.
    		startActivityForResult(intent, 2);
    		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_BOTTOM_ENTER);
    		break;
    	default:
    		break;
    	}
		
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView){
    	pageIndex = 1;
    	loadAnnouncements();
    }

	@Override
	public void onLastItemVisible() {
		// The index moves forward before the request, so the first time the end is reached page 2
		// is requested.
		pageIndex++;
		pageLoader.showLoading();
		announceService.getAnnouncementList(this,  loadMoreCallback, circleId, pageIndex, UIHelper.getDefaultPageSize());
	}
    @Override 
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) { 
        super.onActivityResult(requestCode, resultCode, data); 
        // A cancelled or failed creation leaves the list unchanged.
        if (resultCode != RESULT_OK) { 
            return; 
        } 
        switch (requestCode) {
	            case 2:
			        pageIndex = 1;
			        loadAnnouncements();
			        break;
	            default:
			        break;
            } 
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
	}
	public static void start(final Activity context) {
		final Intent intent = new Intent(context, AnnounceListActivity.class);
		context.startActivity(intent);
		UIHelper.startActivityAnimation(context, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
	public static void startForResult(final Activity context) {
		final Intent intent = new Intent(context, AnnounceListActivity.class);
		// The caller receives request code 1 when this screen finishes.
		context.startActivityForResult(intent, 1);
		UIHelper.startActivityAnimation(context, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}
}
