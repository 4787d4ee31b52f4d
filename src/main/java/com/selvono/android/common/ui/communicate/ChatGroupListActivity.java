/*
 * Lists the chat groups of the current circle and keeps the list in step with group events.
 * onCreate registers with the default EventBus and builds the title bar and footer. It then loads
 * the cached groups for the current circle into chatGroups, asks the server for the list through
 * listCallback and draws the cached data with refreshGroupList. The title bar's add icon opens
 * member selection to start a group. onEventMainThread gets maps keyed by event name and removes
 * or replaces the matching group, by id, in both chatGroups and the cache; onDestroy unregisters
 * from the bus.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.ChatGroupApi;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.adapter.ChatGroupListAdapter;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群聊列表
 * 
 * @title ChatGroupListActivity
 * @package com.selvono.android.common.ui.communicate
 */
public class ChatGroupListActivity extends BaseActivity implements View.OnClickListener {

    // 群聊列表视图
    private ListView chatGroupListView;

    // 提示为空文本视图
    private TextView emptyText;

    // 加载对话框
    Dialog loadingDialog;

    // 数据-群聊对话列表-适配器
    ChatGroupListAdapter chatGroupAdapter;

    /**
     * Footer row holding groupCountText; it is hidden when there are no groups.
     */
    private View footerView;

    // 群聊总数
    TextView groupCountText;

    // 群组对话数据列表
    List<ChatGroupInfo> chatGroups;
    // 事件总线
    private EventBus eventBus;

    /**
     * Kept after initNetworkError so it can issue the list request.
     */
    private ChatGroupApi groupRepository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// 注册事件总线
	eventBus = EventBus.getDefault();
	// Paired with unregister in onDestroy, so events reach this screen only while it exists.
	eventBus.register(this);

	findViews();
	initNetworkError();
    }

    @Override
    public int getLayoutId() {
	return R.layout.activity_groupchat_list;
    }

    private void findViews() {
	loadingDialog = UIHelper.showWaitDialog(context, "正在发起群聊");
	// initContent only sets up the title bar through helper, so it does not depend on the views
	// found after it.
	initContent();
	emptyText = (TextView) findViewById(R.id.tv_prompt);
	chatGroupListView = (ListView) findViewById(R.id.lv_chat_groups);

	footerView = LayoutInflater.from(context).inflate(
		R.layout.groupchat_list_footview, null);
	groupCountText = (TextView) footerView
		.findViewById(R.id.tv_chat_group_num);

	// The footer is added before refreshGroupList sets an adapter, which older ListView versions
	// require.
	chatGroupListView.addFooterView(footerView);
    }

    private void initContent() {
	helper.setTitle(getString(R.string.chat_group));
	helper.setRightIcon1(R.drawable.icon_titlebar_add);
	helper.setRightClickListener(this);
	helper.setLeftClickListener(this);
    }

    private void initNetworkError() {
	groupRepository = AppModel.getInstance().getChatGroupApi();
	int circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
	// Cached groups are shown at once; the server result arrives later through listCallback.
	chatGroups = AppModel.getInstance().getChatGroupCacheApi().getGroupsByCircle(circleId);
	groupRepository.getChatGroupList(this, listCallback, AppModel.getInstance()
		.getCircleApi().getCurrentCircleId());
	refreshGroupList();
    }

    Callback<ChatGroupListWrapper> listCallback = new GroupListCallback(this);

    /**
     * 跟新群聊列表
     */
    final void refreshGroupList() {

	// An empty list shows the prompt and hides the count. Otherwise the count reads, for example,
	// "3个群聊" for three groups, and a new adapter and item click listener are set on each call.
	// chatGroupAdapter stays null until the list is first non-empty.
	if (chatGroups.size() == 0) {
	    emptyText.setVisibility(View.VISIBLE);
	    groupCountText.setVisibility(View.GONE);
	} else {

	    groupCountText.setVisibility(View.VISIBLE);
	    groupCountText.setText(chatGroups.size() + "个群聊");
	    emptyText.setVisibility(View.GONE);

	    // 更新聊天列表
	    chatGroupAdapter = new ChatGroupListAdapter(context, chatGroups);
	    chatGroupListView.setAdapter(chatGroupAdapter);

	    // 聊天消息点击监听
	    ChatGroupItemClickListener chatGroupItemClickListener = new ChatGroupItemClickListener(
		    this);
	    chatGroupListView.setOnItemClickListener(chatGroupItemClickListener);
	}
    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.header_left:
	    finish();
	    break;
	// The add icon starts member selection with no group, titled "发起群聊", so the chosen members
	// form a new group.
	case R.id.lin_header_right1:
	    // 选择成员回调
	    selectCallback = new CircleMemberSelectDelegate(selectListener);
	    SelectCircleMemberActivity.startWithGroup(this, false, false, null,
		    null, "发起群聊", selectCallback);

	    break;
	}
    }

    // 选择成员回调接口
    private CircleMemberSelectDelegate selectCallback;

    // 选择成员回调监听
    private CircleMemberSelectDelegate.SelectionListener selectListener = new GroupMembersSelectCallback(this);

    Callback<ChatGroupInfoWrapper> createCallback = new ChatGroupListCallback(this);

    // 群聊信息刷新
    public void onEventMainThread(Map<String, Object> map) {
	// Only the first key present is handled, in this order: delete, rename, add member, remove
	// member. Each branch finds the group's index by comparing ids parsed as integers, so "07" and
	// "7" match. If nothing matches, the index ends equal to size and the event is dropped before
	// the cache is touched.
	if (map != null && map.containsKey("delChatGroupInfo")) {
	    ChatGroupInfo chatGroupInfo = (ChatGroupInfo) map
		    .get("delChatGroupInfo");
	    Iterator<ChatGroupInfo> iterator = chatGroups.iterator();
	    int i = 0;
	    while (iterator.hasNext()) {
		ChatGroupInfo chatGroupInfo2 = iterator.next();
		if (Integer.valueOf(chatGroupInfo2.getGroupId()).intValue() == Integer
			.valueOf(chatGroupInfo.getGroupId()).intValue()) {
		    break;
		}
		i++;
	    }
	    // 列表中没有该群时不处理
	    if (i >= chatGroups.size()) {
		return;
	    }
	    // 删除数据库中群信息
	    AppModel.getInstance().getChatGroupCacheApi()
		    .deleteGroup(chatGroupInfo.getGroupId());
	    // 删除聊天列表群对象
	    chatGroups.remove(i);

	    // The footer count is set by hand, since notifyDataSetChanged redraws only the rows.
	    if (chatGroups.size() > 0) {
		groupCountText.setVisibility(View.VISIBLE);
		groupCountText.setText(chatGroups.size() + "个群聊");
	    } else {
		groupCountText.setVisibility(View.GONE);
	    }
	    chatGroupAdapter.notifyDataSetChanged();

	} else if (map != null && map.containsKey("updateChatGroupName")) {
	    // 更新群聊天对话
	    ChatGroupInfo chatGroupInfo = (ChatGroupInfo) map
		    .get("updateChatGroupName");
	    // The flag is set on the event object even when no entry matches, but it is saved only
	    // when a match is found.
	    chatGroupInfo.setIsNeedJoinIcon(true);
	    Iterator<ChatGroupInfo> iterator = chatGroups.iterator();
	    int i = 0;
	    while (iterator.hasNext()) {
		ChatGroupInfo chatGroupInfo2 = iterator.next();
		if (Integer.valueOf(chatGroupInfo2.getGroupId()).intValue() == Integer
			.valueOf(chatGroupInfo.getGroupId()).intValue()) {
		    break;
		}
		i++;
	    }
	    if (i >= chatGroups.size()) {
		return;
	    }

	    // The event's object is saved to the cache and placed at the same index, so the row keeps
	    // its position.
	    AppModel.getInstance().getChatGroupCacheApi()
		    .saveGroup(chatGroupInfo);
	    // 替换chatGroups[i]
	    chatGroups.set(i, chatGroupInfo);
	    chatGroupAdapter.notifyDataSetChanged();

	} else if (map != null && map.containsKey("addGroupMember")) {
	    // 添加聊天成员
	    ChatGroupInfo chatGroupInfo = (ChatGroupInfo) map
		    .get("addGroupMember");
	    Iterator<ChatGroupInfo> iterator = chatGroups.iterator();
	    int i = 0;
	    while (iterator.hasNext()) {
		ChatGroupInfo chatGroupInfo2 = iterator.next();
		if (Integer.valueOf(chatGroupInfo2.getGroupId()).intValue() == Integer
			.valueOf(chatGroupInfo.getGroupId()).intValue()) {
		    break;
		}
		i++;
	    }
	    if (i >= chatGroups.size()) {
		return;
	    }
	    // For an added member, the joined icon is set to null and the need-join-icon flag to true
	    // before saving.
	    chatGroupInfo.setIsNeedJoinIcon(true);
	    chatGroupInfo.setGroupIcon_Join(null);

	    AppModel.getInstance().getChatGroupCacheApi()
		    .saveGroup(chatGroupInfo);
	    // 替换chatGroups[i]
	    chatGroups.set(i, chatGroupInfo);
	    chatGroupAdapter.notifyDataSetChanged();

	} else if (map != null && map.containsKey("deleGroupMember")) {
	    ChatGroupInfo chatGroupInfo = (ChatGroupInfo) map
		    .get("deleGroupMember");
	    Iterator<ChatGroupInfo> iterator = chatGroups.iterator();
	    int i = 0;
	    while (iterator.hasNext()) {
		ChatGroupInfo chatGroupInfo2 = iterator.next();
		if (Integer.valueOf(chatGroupInfo2.getGroupId()).intValue() == Integer
			.valueOf(chatGroupInfo.getGroupId()).intValue()) {
		    break;
		}
		i++;
	    }
	    if (i >= chatGroups.size()) {
		return;
	    }
	    // Member removal saves the event object as it is, without changing the icon fields as the
	    // add branch does.
	    AppModel.getInstance().getChatGroupCacheApi()
		    .saveGroup(chatGroupInfo);

	    // 替换chatGroups[i]
	    chatGroups.set(i, chatGroupInfo);
	    chatGroupAdapter.notifyDataSetChanged();
	}
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	eventBus.unregister(this);
    }

}
