/*
 * Shows one user's dynamics in a list that loads more when its last row becomes visible. initData
 * reads the "userid", "nickname" and "IsPublic" extras and requests the user's details. If the
 * signed-in user is viewing their own album, it also sets the "我的相册" title, a message-record
 * button and a placeholder entry. loadMore and refresh do nothing until userDetail is non-null,
 * because both take the user id from it. Pages hold 10 items; onDynamicsLoaded decides from each
 * page's count whether to fetch again, keep paging or show the list end. Events posted through
 * EventPoster trigger a full refresh.
 */
package com.selvono.android.common.ui.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.message.MessageListActivity;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.tongshiquan.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 *	个人空间
 */
public class PersonalAlbumActivity extends BaseActivity implements View.OnClickListener {

	/** 被访问用户的id */
	private int userId;
	
	/** 自定义的header */
	CircleDynamicListHeader header;
	
	/** 动态列表 */
	PullToRefreshListView dynamicList;
	/**
	 * Footer under the inner ListView; onDynamicsLoaded calls showEnd on it once a page comes back
	 * short.
	 */
	ListFooterController loadMoreHelper;
	
	/** 数据 */
	List<DynamicDetail> 	dynamicDetails; 
	
	/** 用户信息 */
	UserDetail 				userDetail;
	
	/** 动态列表的adapter */
	DynamicListAdapter 		adapter;
	
	/** 隐私设置 */
	int publicFlag;
	
	/** 加载更多的起始参数 */
	int lastId;

	/**
	 * Paired with lastId as the paging cursor that loadMore passes to loadUserDynamics; refresh
	 * passes 0 and 0.0 instead so loading starts from the first item.
	 */
	double lastTime;
	
	/**
	 * Holds the current circle id from CircleApi, sent with both the user-detail request and every
	 * dynamics request.
	 */
	private int feedType;
	// 被访问的用户 的信息
	Callback<UserDetailWrapper> 	userDetailCallback = new PersonalAlbumUserCallback(this);
	// 动态的列表的回调
	Callback<DynamicListWrapper> 	dynamicListCallback = new PersonalAlbumDynamicsCallback(this);

	/** 占位符的设置 */
	private int placeholderId = -10;
	
	/**
	 * Formats the device's current time for the placeholder entry's add-time text, as
	 * year-month-day hour:minute:second.
	 */
	@SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/** 是否是自己的相册 */
	boolean isOwnAlbum = false;
	
	/** 是否已加载到最后一页 */
	boolean noMore;

	/** 自己的相册中的占位动态 */
	DynamicDetail placeholderDynamic ;

		
	/**
	 * Same as the four-argument start with publicFlag 0.
	 */
	public static void start(Context context, int userId, String nickname) {
		start(context, userId, nickname, 0);
	}
	
	/**
	 * 个人相册
	 * @param context
	 * @param userId 用户Id
	 * @param nickname 用户昵称
	 * @param publicFlag 隐私设置
	 */
	public static void start(Context context, int userId, String nickname, int publicFlag) {
		// The extra keys must match the ones initData reads: "userid", "nickname" and "IsPublic".
		Intent intent = new Intent(context, PersonalAlbumActivity.class);
		intent.putExtra("userid", userId);
		intent.putExtra("nickname", nickname);
		intent.putExtra("IsPublic",	publicFlag);
		context.startActivity(intent);
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventPoster.getInstance().register2(this);
		// initViews must run first, because initData sets the adapter on dynamicList, which
		// initViews looks up.
		initViews();
		initData();
	}
	
	private void initViews() {
		dynamicList = (PullToRefreshListView) findViewById(R.id.list_dynamic);
		// The footer is attached to the ListView inside the pull-to-refresh wrapper, not to the
		// wrapper itself.
		loadMoreHelper = new ListFooterController(this, (ListView) dynamicList.getRefreshableView());
		// Pull gestures are off, so the last-item-visible listener is the only thing that drives
		// paging.
		dynamicList.setMode(PullToRefreshBase.Mode.DISABLED);
		
		dynamicList.setOnLastItemVisibleListener(new PersonalAlbumRefreshListener(this));
		
		// 隐藏其他动态的列表
		findViewById(R.id.list_other_dynamic).setVisibility(View.GONE);
		
	}
	
	private void initData() {
		dynamicDetails = new ArrayList<DynamicDetail>();
		
		// Defaults to -1 when the extra is missing.
		userId = getIntent().getIntExtra("userid", -1);
		publicFlag = getIntent().getIntExtra("IsPublic", 0);
		String nickname = getIntent().getStringExtra("nickname");
		feedType = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		
		// 当前用户已登录,是他自己访问自己，有占位符
		if (AppModel.getInstance().getUserApi().isLoggedIn()) { 
			// Only an exact id match with the signed-in user turns on own-album mode.
			int myId = AppModel.getInstance().getUserApi().getUserDetail().getMyUserId();
			if(userId == myId){
				isOwnAlbum = true;
				helper.setTitle("我的相册");
				
				helper.setRightIcon1(R.drawable.btn_message_record);
				helper.setRightContainerVisibility(View.VISIBLE);
				helper.setRightClickListener(this);
				
				// The placeholder gets the fixed id -10 and the current time; refresh puts it at
				// the top of the list.
				placeholderDynamic = new DynamicDetail();
				Calendar date = Calendar.getInstance();						
				placeholderDynamic.setId(placeholderId);
				placeholderDynamic.setAddTimeStr(dateFormat.format(date.getTime()));
				
			}else{
				isOwnAlbum = false;
				helper.setTitle(nickname);
				helper.setRightContainerVisibility(View.GONE);			
			}
			
		} else {
			isOwnAlbum = false;
			helper.setTitle(nickname);
			helper.setRightContainerVisibility(View.GONE);
		}
		
		// The adapter wraps the same dynamicDetails list that refresh clears and refills, so
		// changes to that list are what the adapter shows.
		AppModel.getInstance().getUserApi().loadUserDetail(this, userDetailCallback, userId, feedType, publicFlag);
		adapter = new DynamicListAdapter(this, dynamicDetails);
		dynamicList.setAdapter(adapter);
	}
	
	/**
	 * 根据返回的条数处理加载更多
	 */
	public void onDynamicsLoaded(int resultNbr) {
		// Example: 12 results keep paging open. Exactly 10 fetch the next page at once through
		// loadMore. 7 show the list end and set noMore to true, which is also passed to the
		// adapter's last-divider flag.
		if (resultNbr > 10) {
			noMore = false;
			adapter.setShowLastDivider(noMore);
		} else if (resultNbr == 10) {
			loadMore();
		} else {
			// 不足10条，已到最后一页
			loadMoreHelper.showEnd();
			noMore = true;
			adapter.setShowLastDivider(noMore);
		}
	}
	
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_dynamic_list;
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_header_right1:
			startActivity(new Intent(PersonalAlbumActivity.this, MessageListActivity.class));
			break;
		}
	}

	/**
	 * A circle-list refresh event reloads the list. So does a "deleteDynamicDetail" event, but
	 * only when it carries a non-null entry.
	 */
	public void onEventMainThread(Map<String, Object> event) {
		if(event!=null){
			if (EventPoster.getInstance().isRefreshCircleDynamicList(event)) { 
				refresh();
			} else if (event.containsKey("deleteDynamicDetail")) {
				DynamicDetail dynamicDetail = (DynamicDetail) event.get("deleteDynamicDetail");
				if (dynamicDetail != null) {
					refresh();
				}
			}
		}
	}

	/**
	 * 加载10条数据
	 */
	public void loadMore() {
		// Skipped while the user details are missing. Integer.valueOf throws NumberFormatException
		// if getUserID is not a number.
		if (userDetail != null) {
			String groupId = userDetail.getUserID();		
			AppModel.getInstance().getCircleApi().loadUserDynamics(this, dynamicListCallback, Integer.valueOf(groupId), feedType, 
					lastId, lastTime, 10, publicFlag);
		}
	}
	
	/**
	 * 重新加载数据
	 */
	public void refresh(){
		if (userDetail == null) {
			return;
		}
		// Clearing first and then re-adding the placeholder keeps it at index 0 of every reloaded
		// list.
		dynamicDetails.clear();
		
		// 当前用户已登录,是他自己访问自己，有占位符
		if (isOwnAlbum) { 
			dynamicDetails.add(placeholderDynamic);
		}
		// 清空数据从第一条开始加载
		String groupId = userDetail.getUserID();
		// Cursor values 0 and 0.0 request the first page of 10, whatever lastId and lastTime hold.
		AppModel.getInstance().getCircleApi().loadUserDynamics(this, dynamicListCallback, Integer.valueOf(groupId),feedType,0,0.0,10,publicFlag);	
	}
	


}
