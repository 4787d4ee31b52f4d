/*
 * Runs a circle or group page that shows two pull-to-refresh post lists, the main one and a second
 * one that switchTab swaps in. The constructor stores its arguments, finds the views, then builds
 * both adapters over its own lists and asks for the circle or group detail, whose response builds
 * the list header. Listener and callback objects are created with this controller as their
 * argument, and its package-private handlers take response wrappers to replace list contents,
 * notify adapters and record per-list paging cursors from the last item of each page. The two
 * onEvent overloads and handleActivityResult patch the lists and header in place from event-bus
 * maps and returned screens.
 */
package com.selvono.android.common.ui.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.base.NetBroadcastReceiver;
import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;
import com.selvono.android.common.ui.circle.comment.DynamicListAdapter;
import com.selvono.android.common.ui.fragment.FragmentSingleCircleActivity;
import com.selvono.android.common.ui.widget.NoSrollViewPager;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CircleDynamicController implements NetBroadcastReceiver.NetworkListener {
	FragmentSingleCircleActivity fragmentActivity;
	Activity activity;
	View rootView;
	/**
	 * Banner shown while NetworkUtil reports no connection; it is null-checked because the layout
	 * may not contain it.
	 */
	RelativeLayout networkErrorView;
	//本地数据
	public List<DynamicDetail> dynamicList;
	/**
	 * Server part of the most recent main-list response, kept so onEvent can rebuild the list
	 * around a new post without another request; null until that first response.
	 */
	private List<DynamicDetail> latestDynamics;
	/**
	 * Rows of the second list; handleOtherDynamicList replaces them only when a response has at
	 * least one item, so an empty response keeps the old rows.
	 */
	public List<DynamicDetail> otherDynamicList;
	
	/**
	 * One header view for the lists; null until a circle or group detail arrives, so most uses
	 * check it first, though handleActivityResult and some onEvent branches expect it to be built.
	 */
	public CircleDynamicListHeader header;
	CircleApi circleService;

	DynamicListAdapter dynamicAdapter;
	DynamicListAdapter otherDynamicAdapter;
	
	PullToRefreshListView listDynamic;
	PullToRefreshListView listOtherDynamic;

	/**
	 * Paging cursors: the id and last comment time of the final item of the latest page for each
	 * list, sent with the next-page request and reset to 0 after an empty or missing page.
	 */
	private int lastDynamicId;
	private double lastDynamicTime;
	private int lastOtherDynamicId;
	private double lastOtherDynamicTime;
	/**
	 * Search keyword sent with every list request; it starts empty and is not changed in this
	 * class.
	 */
	String keyword = "";
	private View.OnTouchListener touchListener;
	
	/**
	 * Static, so every controller instance shares it; switchCircle clears it.
	 */
	public static boolean needRefresh = false;

	/**
	 * Chooses the group detail request over the circle one in initData, and gates the refreshGroup
	 * and refreshCircle event branches.
	 */
	boolean isGroupMode = false;
	/**
	 * Starts as the caller's id; handleCircleDetail (unless logged out), handleMyGroup and
	 * switchCircle replace it, so later requests use the server's id.
	 */
	int circleId;
	/**
	 * Footer controllers on each list's inner ListView; handleCircleDetail shows loading on
	 * dynamicLoader when a logged-out request returns nothing.
	 */
	ListFooterController dynamicLoader;
	ListFooterController otherDynamicLoader;

	private EditText commentEdit;
	View bottomBar;
	Fragment fragment;
	
	RelativeLayout.LayoutParams layoutParams;

	/**
	 * Null when built through the shorter constructor; it is handed only to the main adapter,
	 * whose footer the second adapter then shares.
	 */
	private FooterHost inputFooter;
	NoSrollViewPager viewPager;
	private TextView titleView;
	private UserDetail userDetail;

	/**
	 * Same as the full constructor, with no input footer.
	 */
	public CircleDynamicController(Activity activity, int circleId,
			Fragment fragment, boolean isGroup,
			View.OnTouchListener touchListener) {
		this(activity, circleId, fragment, isGroup, touchListener, null);
	}

	public CircleDynamicController(Activity activity, int circleId,
			Fragment fragment, boolean isGroup,
			View.OnTouchListener touchListener, FooterHost input) {
		// The fields are set before initViews and initData read them; initViews must run before
		// initData because the adapters and setAdapter need the lists it finds.
		this.fragment = fragment;
		this.activity = activity;
		this.circleId = circleId;
		this.touchListener = touchListener;
		this.isGroupMode = isGroup;
		this.inputFooter = input;
		initViews();
		initData();
	}

	/**
	 * Requires initViews to have run. In circle mode with circleId 0 no detail request is made, so
	 * the header stays null until switchCircle or an event builds it. userDetail is set only for a
	 * logged-in user and stays null otherwise.
	 */
	public void initData() {
		if (AppModel.getInstance().getUserApi().isLoggedIn()) {
			userDetail = AppModel.getInstance().getUserApi().getUserDetail();
		}
		dynamicList = new ArrayList<DynamicDetail>();
		otherDynamicList = new ArrayList<DynamicDetail>();
		// The trailing 0 and 1 pair each adapter with its list index, as used by
		// setInputFooterFor. Both share one footer: two built over the same views would each take
		// its send button.
		dynamicAdapter = new CircleFeedListHelper(this, activity, dynamicList, rootView, fragment, listDynamic, 0, inputFooter);
		otherDynamicAdapter = new CircleLoadMoreHandler(this, activity, otherDynamicList, rootView, fragment, listOtherDynamic, 1, dynamicAdapter.getInputFooter());
		listOtherDynamic.setAdapter(otherDynamicAdapter);
		listDynamic.setAdapter(dynamicAdapter);

		circleService = AppModel.getInstance().getCircleApi();
		if (!isGroupMode) {
			if (circleId != 0) {
				circleService.requestCircleDetail(activity, circleDetailCallback, circleId, circleDetailErrorCallback);
			}
		} else {
			AppModel.getInstance().getMyGroupApi().getGroupDetail(activity, myGroupCallback, circleId);
		}
		// Joins the receiver's static listener list so that each network change calls
		// onNetworkChanged; the next call sets the banner for the current state at once.
		NetBroadcastReceiver.listeners.add(this);
		updateNetworkView();
	}

	/**
	 * Only the main adapter is notified; changes to the second list call otherDynamicAdapter
	 * directly.
	 */
	final void refreshAdapter() {
		if (dynamicAdapter != null) {
			dynamicAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Puts the main list into its refreshing state and leaves the actual loading to its refresh
	 * listener.
	 */
	public void refreshMyList() {
		listDynamic.setRefreshing();
	}

	/**
	 * The second request is keyed by the current circle, not circleId; the server takes it as the
	 * CircleId of the list with public posts.
	 */
	final void loadDynamicList() {
		circleService.requestDynamicList(activity, refreshDynamicCallback, circleId, keyword, refreshDynamicErrorCallback);
		//加载我的帖子
		int uid = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		circleService.requestOtherDynamicList(activity, refreshOtherCallback, uid, keyword, refreshOtherErrorCallback);
	}

	/**
	 * Requests the main list's next page after lastDynamicId and lastDynamicTime, which
	 * updateLastDynamicId sets from the previous page.
	 */
	final void loadLatestDynamic() {
		circleService.requestMoreDynamicList(activity, latestDynamicCallback, lastDynamicId, lastDynamicTime, circleId, keyword);
	}

	/**
	 * Same for the second list with its own cursors, still keyed by circleId.
	 */
	final void loadOlderDynamic() {
		circleService.requestMoreOtherDynamicList(activity, olderDynamicCallback, lastOtherDynamicId, lastOtherDynamicTime, circleId, keyword);
	}

	/**
	 * Field initializers run before the constructor body, so these callbacks already exist when
	 * initData passes them to the first requests.
	 */
	Callback<MyGroupWrapper> myGroupCallback = new CircleGroupLoadCallback(this);
	Callback<CircleDetailWrapper> circleDetailCallback = new CircleDetailCallback(this);
	Callback<CircleDetailWrapper> circleDetailErrorCallback = new CircleDetailRefreshCallback(this);
	/**
	 * Empty placeholder, so getCircleDetail returns an object before any response arrives.
	 */
	public CircleDetail circleDetail = new CircleDetail();
	MyGroupEntity myGroup;

	Callback<DynamicListWrapper> latestDynamicCallback = new DynamicListCallback(this);

	Callback<DynamicListWrapper> olderDynamicCallback = new DynamicListAppendCallback(this);

	Callback<DynamicListWrapper> refreshDynamicCallback = new DynamicRefreshCallback(this);

	Callback<DynamicListWrapper> refreshDynamicErrorCallback = new DynamicPullCallback(this);

	Callback<DynamicListWrapper> refreshOtherCallback = new DynamicReloadCallback(this);

	Callback<DynamicListWrapper> refreshOtherErrorCallback = new DynamicLoadCallback(this);
	private boolean isRefreshing = false;

	/**
	 * Every lookup goes through the activity, so its content view must already hold these ids. The
	 * second list starts hidden, matching switchTab(0), and both inner ListViews share the
	 * caller's touch listener.
	 */
	private void initViews() {
		rootView = activity.findViewById(android.R.id.content);
		listDynamic = (PullToRefreshListView) activity.findViewById(R.id.list_dynamic);
		listOtherDynamic = (PullToRefreshListView) activity.findViewById(R.id.list_other_dynamic);
		listOtherDynamic.setVisibility(View.GONE);
		((ListView) listDynamic.getRefreshableView()).setOnTouchListener(touchListener);
		((ListView) listOtherDynamic.getRefreshableView()).setOnTouchListener(touchListener);
		listOtherDynamic.setOnRefreshListener(new DynamicRefreshListener(this));
		listOtherDynamic.setOnLastItemVisibleListener(new DynamicLoadMoreListener(this));
		listDynamic.setOnRefreshListener(new CircleRefreshListener(this));
		listDynamic.setOnLastItemVisibleListener(new CircleLoadMoreListener(this));

		dynamicLoader = new ListFooterController(activity, (ListView) listDynamic.getRefreshableView());
		otherDynamicLoader = new ListFooterController(activity, (ListView) listOtherDynamic.getRefreshableView());
		networkErrorView = (RelativeLayout) activity.findViewById(R.id.rl_network_error);
		
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		commentEdit = (EditText) activity.findViewById(R.id.editext_comment);
		bottomBar = activity.findViewById(R.id.rela_bottom);
		viewPager = (NoSrollViewPager) activity.findViewById(R.id.pager);
		titleView = (TextView) activity.findViewById(R.id.header_title);
	}

	/**
	 * A response with content replaces circleDetail and posts it on the event bus. The first time
	 * only, it builds the header and adds that one view to both lists; later calls just update it.
	 * When isLoggedOut is false, it also adopts the server's id and saves it with the name as the
	 * current circle. A null wrapper or response shows the loading footer when logged out and
	 * otherwise changes nothing.
	 */
	void handleCircleDetail(CircleDetailWrapper wrapper, boolean isLoggedOut) {
		if (wrapper != null && wrapper.getResponse() != null) {
			circleDetail = wrapper.getResponse();
			EventPoster.getInstance().postCircleDetailRefresh(circleDetail);
			if (header == null) {
				header = new CircleDynamicListHeader(activity, AppModel.getInstance().getUserApi().getUserDetail(), false, 1);
				header.setOnClickListener(new CircleInfoClickListener(this));
				((ListView) listDynamic.getRefreshableView()).addHeaderView(header);
				((ListView) listOtherDynamic.getRefreshableView()).addHeaderView(header);
			}
			header.setCircleDetail(circleDetail);
			if (!isLoggedOut) {
				this.circleId = circleDetail.getId();
				AppModel.getInstance().getCircleApi().saveCurrentCircle(circleId, circleDetail.getCircleName());
			}
		} else {
			if (isLoggedOut) {
				dynamicLoader.showLoading();
			}
		}
	}

	/**
	 * The wrapper must not be null. Each group response drops the old header from the main list
	 * and adds a new one there only, built with the previous circleId; the group's circle id then
	 * replaces circleId. A null response leaves everything as it is.
	 */
	void handleMyGroup(MyGroupWrapper wrapper) {
		if (wrapper.getResponse() != null) {
			MyGroupEntity g = wrapper.getResponse();
			myGroup = g;
			if (header != null) {
				((ListView) listDynamic.getRefreshableView()).removeHeaderView(header);
			}
			header = new CircleDynamicListHeader(activity, g, circleId);
			((ListView) listDynamic.getRefreshableView()).addHeaderView(header);
			header.setOnClickListener(headerClickListener);
			this.circleId = g.getCircleId();
		}
	}

	/**
	 * Built at construction, before handleMyGroup or onEvent attach it to a group header.
	 */
	View.OnClickListener headerClickListener = new GroupInfoClickListener(this);
	
	void handleOtherDynamicList(DynamicListWrapper wrapper) {
		if(wrapper != null && wrapper.getResponse() != null && wrapper.getResponse().size()>0){
			otherDynamicList.clear();
			otherDynamicList.addAll(wrapper.getResponse());
			otherDynamicAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Merges unfinished local posts with the server page. Entries from
	 * DynamicPostActivity.getDynamicDetails that already have a server id are first removed from
	 * that list, even when the wrapper is null. With a response, the id-0 entries are marked as
	 * posting and placed first, and the server items follow. Example: local [A id 0, B id 57] and
	 * response [X, Y] leave local [A] and the list [A, X, Y]. A null response leaves the list
	 * empty, and the adapter is still notified.
	 */
	void handleDynamicList(DynamicListWrapper wrapper) {
		dynamicList.clear();
		List<DynamicDetail> list2 = DynamicPostActivity.getDynamicDetails();
        List<DynamicDetail> list3 = new ArrayList<DynamicDetail>();
        for (DynamicDetail d : list2) {
            if (d.getId() != 0) {
                list3.add(d);
            }
        }
        if (list3.size() > 0) {
            list2.removeAll(list3);
        }
		if (wrapper != null && wrapper.getResponse() != null) {
			if (list2.size() > 0) {/*如果后台发送帖子列表存在*/
                for (DynamicDetail d : list2) {
                    if (d.getId() == 0) {
                        // Posting entries take the current user's icon and name, so userDetail
                        // must be set, which means a user was logged in at initData.
                        d.setPosting(true);
                        d.setIcon(userDetail.getIcon());
                        d.setNickName(userDetail.getNickName());
                        d.setAddTimeStr(activity.getResources().getString(R.string.time_posting));
                        d.setLastCommentTimeStr(activity.getResources().getString(R.string.time_posting));
                        dynamicList.add(d);
                    }
                }
                Log.e("refreshList", dynamicList.size()+"");
            } 
			// Kept so that onEvent can rebuild the list later.
			latestDynamics = wrapper.getResponse();
			if(wrapper != null && latestDynamics != null && latestDynamics.size()>0){
				dynamicList.addAll(latestDynamics);
			}
		}
		refreshAdapter();
	}

	/**
	 * Example: a page ending with an item of id 812 sets lastDynamicId to 812 and lastDynamicTime
	 * to that item's last comment time; a null or empty page sets both to 0.
	 */
	final void updateLastDynamicId(DynamicListWrapper wrapper) {
		if (wrapper != null && wrapper.getResponse() != null && wrapper.getResponse().size() > 0) {
			DynamicDetail d = wrapper.getResponse().get(wrapper.getResponse().size() - 1);
			lastDynamicId = d.getId();
			lastDynamicTime = d.getLastCommentTime();
		} else {
			lastDynamicId = 0;
			lastDynamicTime = 0;
		}
	}
	
	//我的帖子
	final void updateLastOtherDynamicId(DynamicListWrapper wrapper) {
		// Same rule as updateLastDynamicId, for the second list's cursors.
		if (wrapper != null && wrapper.getResponse() != null && wrapper.getResponse().size() > 0) {
			DynamicDetail d = wrapper.getResponse().get(wrapper.getResponse().size() - 1);
			lastOtherDynamicId = d.getId();
			lastOtherDynamicTime = d.getLastCommentTime();
		} else {
			lastOtherDynamicId = 0;
			lastOtherDynamicTime = 0;
		}
	}

	/**
	 * Rebuilds the main list from the last server page, minus any entry with the new post's id,
	 * and puts every entry from DynamicPostActivity.getDynamicDetails in front. The post gets the
	 * user's icon and nickname, so userDetail must be set. Example: server [X, Y] and local [P]
	 * give [P, X, Y].
	 */
	public void onEvent(DynamicDetail dynamic) {/* 发布动态事件 */
		dynamicList.clear();
		if (latestDynamics != null) {
			dynamicList.addAll(latestDynamics);
		}
		dynamic.setIcon(userDetail.getIcon());
		dynamic.setNickName(userDetail.getNickName());

		for (int i = 0; i < dynamicList.size(); i++) {
			if (dynamic.getId() == dynamicList.get(i).getId()) {
				dynamicList.remove(i);
			}
		}
		List<DynamicDetail> list2 = DynamicPostActivity.getDynamicDetails();
		if (list2.size() > 0) {
			dynamicList.addAll(0, list2);
		}
		refreshAdapter();
	}

	/**
	 * Replaces every entry that has the detail's id and notifies once per match; with no match
	 * nothing changes.
	 */
	public void updateDynamic(DynamicDetail detail) {
		for (int i = 0; i < dynamicList.size(); i++) {
			if (dynamicList.get(i).getId() == detail.getId()) {
				dynamicList.set(i, detail);
				refreshAdapter();
			}
		}
	}

	/**
	 * Steps run in order. The three header request codes go to the header, which must exist. Then
	 * resultCode 1 removes the row at the position extra (default 0) whatever the request code,
	 * and it takes precedence over every later branch. Otherwise 19106 refreshes on RESULT_OK,
	 * 20101 always refreshes, 19002 with data swaps in the returned post, and any other code goes
	 * to the shared input footer.
	 */
	public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
		if (requestCode == 10011 || requestCode == 10010 || requestCode == 10051) {
			header.onActivityResult(requestCode, resultCode, data);
		}
		if (resultCode == 1) {
			int position = data.getIntExtra("position", 0);
			dynamicList.remove(position);
			refreshAdapter();
		} else if(requestCode == 19106){
        	System.out.println("=====ENTRY_DYNAMIC_EDIT======");
        	if(resultCode ==  Activity.RESULT_OK){
        		System.out.println("编辑请求返回");
        		refreshMyList();//刷新列表
        	}
        }else if(requestCode == 20101){
        	refreshMyList();
        }else{
			if (requestCode == 19002) {
				if (data != null) {
					DynamicDetail d = (DynamicDetail) data.getSerializableExtra("dynamicDetail");
					int position = data.getIntExtra("position", 0);
					// The returned post keeps the old row's images and sex. Example: position 3
					// takes images and sex from dynamicList[3] and then replaces it; the position
					// must be inside the list.
					DynamicDetail dt = dynamicList.get(position);
					if (dt != null && d != null) {
						d.setImages(dt.getImages());
						d.setSex(dt.getSex());
					}
					dynamicList.set(position, d);
					refreshAdapter();
				}
			} else if (dynamicAdapter != null && dynamicAdapter.getInputFooter() != null) {
				dynamicAdapter.getInputFooter().onActivityResult2(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * needReflesh is false when no header was built; otherwise it is the header's isFlagOn value.
	 */
	public void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("needReflesh", header == null ? false : header.isFlagOn());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	/**
	 * Always requests the circle detail, in group mode too, and the header takes the new id before
	 * the response arrives; clearing the static needRefresh affects every instance.
	 */
	public void switchCircle(int circleId) {
		this.circleId = circleId;
		needRefresh = false;
		if (header != null) {
			header.setGroupId(this.circleId);
		}
		circleService.requestCircleDetail(activity, circleDetailCallback, this.circleId, circleDetailErrorCallback);
	}

	public int getCircleId() {
		return this.circleId;
	}

	@Override
	public void onNetworkChanged() {
		updateNetworkView();
	}

	/**
	 * Called on each network broadcast and once from initData; does nothing when the layout has no
	 * banner.
	 */
	void updateNetworkView() {
		if (networkErrorView != null) {
			if (NetworkUtil.isNetworkAvailable(activity)) {
				networkErrorView.setVisibility(View.GONE);
			} else {
				networkErrorView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Restyles only the root view, the main list and the header; the second list keeps its colors.
	 */
	@SuppressLint("ResourceAsColor")
	public void setNightMode(boolean isNight) {
		if (isNight) {
			rootView.setBackgroundColor(activity.getResources().getColor(R.color.bg_commen_list_night));
			((ListView) listDynamic.getRefreshableView()).setDivider(new ColorDrawable(activity.getResources().getColor(R.color.bg_commen_list_night)));
			listDynamic.setHeaderColor(R.color.bg_loading_night);
			listDynamic.setBackgroundColorRes(R.color.bg_loading_night);
		} else {
			rootView.setBackgroundColor(activity.getResources().getColor(R.color.app_bg));
			((ListView) listDynamic.getRefreshableView()).setDivider(new ColorDrawable(activity.getResources().getColor(R.color.app_bg)));
			listDynamic.setHeaderColor(R.color.bg_loading);
			listDynamic.setBackgroundColorRes(R.color.bg_loading);
		}
		((ListView) listDynamic.getRefreshableView()).setDividerHeight(1);
		if (header != null) {
			header.applyTheme(isNight);
		}
	}

	/**
	 * The footer belongs to the main adapter and is shared with the second one, so comments from
	 * either list use it.
	 */
	public FooterHost getInputFooter() {
		return dynamicAdapter != null ? dynamicAdapter.getInputFooter() : null;
	}

	/**
	 * Keys are tested in order and only the first match runs. The member-removal branch needs
	 * myGroup and header from a group response. refreshGroup and refreshCircle apply only in the
	 * matching mode. EditMyGroupInfo also sets the title and builds the header if it is missing,
	 * and updateMyGroupInfo only stores the group. posting reuses onEvent(DynamicDetail), and
	 * addgroupmember_fresh fetches the group again when its value is true.
	 */
	public void onEvent(Map<String, Object> map) {
		if (map != null && map.containsKey("EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP_MEMBERS")) {/* 移除用户 */
			// Example: a member count of 12 becomes 11 for one removal event.
			myGroup.setMemberCount(myGroup.getMemberCount() - 1);
			header.setGroup(myGroup);
		} else if (map != null && map.containsKey("refreshGroup")) {/* 群组事件 */
			if (isGroupMode) {
				myGroup = (MyGroupEntity) map.get("refreshGroup");
				header.setGroup(myGroup);
			}
		} else if (map != null && map.containsKey("refreshCircle")) {/* 圈子事件 */
			if (!isGroupMode) {
				circleDetail = (CircleDetail) map.get("refreshCircle");
				header.setCircleDetail(circleDetail);
			}
		} else if (map != null && map.containsKey("EditMyGroupInfo")) {
			myGroup = (MyGroupEntity) map.get("EditMyGroupInfo");
			titleView.setText(myGroup.getCircleName() + "");
			if (header == null) {
				header = new CircleDynamicListHeader(activity, myGroup, circleId);
				((ListView) listDynamic.getRefreshableView()).addHeaderView(header);
				header.setOnClickListener(headerClickListener);
			} else {
				header.setGroup(myGroup);
			}
		} else if (map != null && map.containsKey("updateMyGroupInfo")) {
			myGroup = (MyGroupEntity) map.get("updateMyGroupInfo");
		} else if (EventPoster.getInstance().hasCircleDetailRefresh(map)) {
			// A circle's detail loaded anew (after an edit, say): the title shows its name.
			CircleDetail detail = (CircleDetail) map.get("EVENT_BUS_KEY_REFRESH_CIRCLE_DETAIL");
			// Details for other circles, and any detail in group mode, leave the title alone.
			if (!isGroupMode && detail.getId() == circleId) {
				titleView.setText(detail.getCircleName());
				AppModel.getInstance().getCircleApi().saveCurrentCircle(circleId, detail.getCircleName());
			}
		} else if (map != null && map.containsKey("posting")) {
			onEvent((DynamicDetail)map.get("posting"));
		} else if (map != null && map.containsKey("deleteDynamicDetail")) {/* 详情中删除的动态 */
			int deletedId = ((DynamicDetail) map.get("deleteDynamicDetail")).getId();
			// Walking from the end keeps indices valid after each removal, so every row with the
			// deleted id is removed.
			for (int i = dynamicList.size() - 1; i >= 0; i--) {
				if (dynamicList.get(i).getId() == deletedId) {
					dynamicList.remove(i);
				}
			}
			refreshAdapter();
		} else if (map.containsKey("addgroupmember_fresh")) {
			if ((Boolean) map.get("addgroupmember_fresh")) {
				AppModel.getInstance().getMyGroupApi().getGroupDetail(activity, myGroupCallback, circleId);
			}
		}
	}

	public CircleDetail getCircleDetail() {
		return this.circleDetail;
	}

	/**
	 * Any position other than 0 or 1 leaves visibility unchanged.
	 */
	public void switchTab(int pos) {
		if (pos == 0) {
			listDynamic.setVisibility(View.VISIBLE);
			listOtherDynamic.setVisibility(View.GONE);
		} else if (pos == 1) {
			listDynamic.setVisibility(View.GONE);
			listOtherDynamic.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * In group mode no focus listener is attached.
	 */
	final void setupFocusListener() {
		if (!isGroupMode) {
			commentEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		}
	}

	/**
	 * Any index other than 0 or 1 sends nothing.
	 */
	public void setInputFooterFor(int index, InputFooterData data) {
		if (index == 0) {
			dynamicAdapter.sendComment(data);
		} else if (index == 1) {
			otherDynamicAdapter.sendComment(data);
		}
	}

	public void setFragmentActivity(FragmentSingleCircleActivity fragmentActivity) {
		this.fragmentActivity = fragmentActivity;
	}
}
