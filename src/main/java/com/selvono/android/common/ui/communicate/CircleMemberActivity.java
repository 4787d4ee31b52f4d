/*
 * Shows the current circle's contact list with a name filter, a header entry for the user's chat
 * groups and a footer count. onCreate registers with the EventBus and reads openType. initContent
 * then builds the CircleMemberManager, adapter, header, footer and list, before findViews loads
 * members from the cache and then from the server; both results reach the list through callbacks.
 * afterTextChanged filters again through the manager on each edit, and a deletecirclemember event
 * removes that member and reloads both sources.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.provider.account.CircleMemberManager;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.adapter.CircleMemberAdapter;
import com.selvono.android.common.ui.widget.EmptyViewHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;
import java.util.Map;

/**
 * 我的通讯录
 * 
 */
public class CircleMemberActivity extends BaseActivity implements
		TextWatcher {

	// 联系人数据管理器
	CircleMemberManager contactProvider;

	// 联系人列表
	private ListView memberListView;

	// 联系人匹配器
	private EditText searchEditText;

	// 用户头像资源配置
	private DisplayImageOptions imageOptions;

	// 联系人数据适配器
	CircleMemberAdapter memberAdapter;

	private EmptyViewHelper listHelper;

	private TextView countText;

	// 事件总线
	private EventBus eventBus;

	// 列表头部视图
	private View headerView;

	// 我的群聊入口
	private View myChatGroupView;

	// 进入方式
	int openType;

	// 联系人接口管理
	CircleApi contactRepository;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		eventBus = EventBus.getDefault();
		eventBus.register(this);

		// 获取传递参数
		openType = getIntent().getIntExtra("openType", 0);
		// initContent must run before findViews, because findViews uses contactProvider and the
		// list views that initContent creates.
		initContent();
		findViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	private void findViews() {
		contactRepository = AppModel.getInstance().getCircleApi();

		// The cache load comes first and the server load second; each result reaches the list
		// through its own callback.
		contactProvider.loadMembersFromCache(this, new CircleMemberRefreshCallback(this));

		contactProvider
				.loadMembersFromServer(this,
						memberListCallback);
	}

	/**
	 * 显示联系人
	 * 
	 * @param members
	 */
	final void showMembers(List<CircleMember> members) {
		// Replaces the adapter's contents; null or empty input leaves an empty list with "0位联系人",
		// while 12 members show "12位联系人".
		memberAdapter.clear();
		if (members != null && members.size() > 0) {
			memberAdapter.addAll(members);
		}
		memberAdapter.notifyDataSetChanged();
		countText.setVisibility(View.VISIBLE);
		countText.setText((members != null ? members.size() : 0) + "位联系人");

	}

	// 删除联系人后刷新
	public void onEventMainThread(Map<String, Object> map) {
		// The value is an Integer user id; the member is looked up with 0 as the second argument,
		// deleted, and findViews reloads from the cache and the server.
		if (map.containsKey("deletecirclemember")) {
			int userid = (Integer) map.get("deletecirclemember");
			CircleMember member = AppModel
					.getInstance().getCircleMemberApi()
					.findMember(userid, 0);
			AppModel.getInstance().getCircleMemberApi()
					.deleteMember(member);
			findViews();
		}
	}

	private void initContent() {
		// 标头栏
		helper.setTitle("通讯录");

		// Built with the application context; the adapter and the search filter both read members
		// through this manager.
		contactProvider = new CircleMemberManager(
				getApplicationContext(), 0, false);

		// 联系人数据适配器
		memberAdapter = new CircleMemberAdapter(this,
				R.layout.friend_item, contactProvider);

		// 通讯列表
		memberListView = (ListView) findViewById(R.id.friend_list_view);

		// 查找控件
		searchEditText = (EditText) findViewById(R.id.et_groupchat);
		imageOptions = UIHelper.getHeadImageOptions();

		// 初始化搜索监听
		searchEditText.addTextChangedListener(this);

		// 加载头部视图
		headerView = getLayoutInflater().inflate(
				R.layout.headview_ciclemember, null);

		// 查找聊天消息视图控件
		myChatGroupView = headerView.findViewById(R.id.rela_mychatgroup);
		myChatGroupView
				.setOnClickListener(new CircleMemberAddClickListener(this));
		memberListView.addHeaderView(headerView);

		FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(
				R.layout.friend_footer, null,
				false);
		countText = (TextView) view
				.findViewById(R.id.friendNumber);

		// Added as not selectable, so taps on the count row are not list items.
		memberListView.addFooterView(view, null, false);
		memberListView.setVerticalScrollBarEnabled(true);

		// 列表项点击回调
		memberListView.setOnItemClickListener(itemClickListener);
		listHelper = new EmptyViewHelper(this, memberListView);
		// The header and footer are added before setAdapter, which older ListView versions
		// require.
		memberListView.setAdapter(memberAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_group_member_select;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is trimmed. A non-empty query hides the chat-group entry and turns on the
		// adapter's search mode; an empty one restores both. filterByNickName runs either way, and
		// the count shows the filtered size.
		String name = s.toString().trim();
		if (!StringUtil.isEmpty(name)) {
			myChatGroupView.setVisibility(View.GONE);
			memberAdapter.setSearchMode(true);
		} else {
			myChatGroupView.setVisibility(View.VISIBLE);
			memberAdapter.setSearchMode(false);
		}
		memberAdapter.clear();
		List<CircleMember> data = contactProvider
				.filterByNickName(name);
		countText.setText(data.size() + "位联系人");
		memberAdapter.addAll(data);
		memberAdapter.notifyDataSetChanged();

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}

	// 联系人列表项点击响应
	AdapterView.OnItemClickListener itemClickListener = new CircleMemberItemClickListener(this);

	// 联系人列表数据回调
	Callback<List<CircleMember>> memberListCallback = new CircleMemberCallback(this);

	/**
	 * Starts this screen with request code 0; openType defaults to 0 when absent.
	 */
	public static void start(Activity activity, int openType) {
		Intent intent = new Intent(activity, CircleMemberActivity.class);
		intent.putExtra("openType", openType);
		activity.startActivityForResult(intent, 0);
	}
}
