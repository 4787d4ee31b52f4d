/*
 * Shows message chats in a list with a clear-all action in the title bar. onCreate registers on
 * the EventBus, sets up the title bar and the list, then loads getMessageChats, showing the empty
 * footer when there are none. Each resume posts a RefreshGroupMsgNum event, and Back posts
 * refreshes for the message and customer-service lists. A deleteDynamicDetail event removes the
 * chats tied to the deleted dynamic from the chat API and from the screen.
 */
package com.selvono.android.common.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ContentDynamicExtraEntity;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.receiver.ChatMessageReceiver;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.message.adapter.ChatListAdapter;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态-消息列表
 * 
 */
public class MessageListActivity extends BaseActivity implements
		View.OnClickListener {

	List<Chat> chats;

	private ListView listView;

	ChatListAdapter adapter;
	
	private TextView rightButton;

	ListFooterController listViewHelper;

	private EventBus eventBus = EventBus.getDefault();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.register(this);
		findViews();
		initContent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("RefreshGroupMsgNum", true);
		new EventBus();
		EventBus.getDefault().post(m);
	}
	
	private void findViews() {
		// Called only to set up the title bar: the title, the right-hand clear text in its own
		// color, and this activity as its click listener.
		initNetworkError();
		listView = (ListView) findViewById(R.id.list_message);
		listViewHelper = new ListFooterController(this, listView);
	}

	private void initContent() {

		chats = new ArrayList<Chat>();
		if (chats == null)
			chats = new ArrayList<Chat>();
		adapter = new ChatListAdapter(chats, this);
		listView.setAdapter(adapter);

		// 获取所有聊天信息

		List<Chat> chatss = AppModel.getInstance().getChatApi().getMessageChats();
		// A null or empty result leaves chats empty and shows the empty footer. Otherwise the
		// results are copied into chats and the footer is removed.
		if (chatss == null || chatss.size() == 0) {
			listViewHelper.showEmpty();

		} else {
			chats.addAll(chatss);
			adapter.notifyDataSetChanged();
			listViewHelper.removeFooter();
		}
		ChatMessageReceiver.cancelNotification(this, "dynamic");
	}

	private void initNetworkError() {
		helper.setTitle("消息");
		helper.setRightText("清空");

		rightButton = (TextView) findViewById(R.id.tv_titlebar_right);
		rightButton.setTextColor(getResources().getColor(R.color.dynamic_type_btn_fontcolor));
		helper.setRightTextClickListener(this);

	}

	private void confirmClearAll() {
		// The confirm dialog passes the actual clearing to ClearMessagesListener.
		UIHelper.showConfirmDialog(context, "提示", "清空所有消息?", "确定", "取消", new ClearMessagesListener(this));
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_message_list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_titlebar_right:
			// When the list is empty, a toast is shown instead of the confirm dialog, so clearing
			// is only offered when there is something to clear.
			if(chats != null && chats.size() > 0){
				confirmClearAll();
			}else{
				ToastUtils.showTextRes(context, R.string.none_messagelist);
			}
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// Both events are posted before the screen closes, so list screens listening on the bus
		// can reload.
		EventPoster.getInstance().postRefreshMsgList();
		EventPoster.getInstance().postRefreshCsMsgList();
		super.onBackPressed();
	}

	public void onEventMainThread(Map<String, Object> m) {

		// Only the deleteDynamicDetail key is handled. A null value under that key is ignored.
		if (m.containsKey("deleteDynamicDetail")) {
			DynamicDetail detail = (DynamicDetail) m
					.get("deleteDynamicDetail");
			if (detail != null) {
				removeDynamicMessage(detail);
			}
		}
	}

	private void removeDynamicMessage(DynamicDetail detail) {
		if (chats != null && chats.size() > 0) {
			for (int i = 0; i < chats.size(); i++) {
				Chat chat = chats.get(i);
				ContentDynamicExtraEntity cdet = chat
						.getContentDynamicExtraEntity();
				// Chats with no ContentDynamicExtraEntity are skipped.
				if (cdet != null) {
					if (cdet.getDynamicId() == detail.getId()) {
						AppModel.getInstance().getChatApi().deleteChat(chats.get(i));
						chats.remove(i);
						// After remove(i) the next chat moves down to index i, so i is stepped
						// back. For example, with matches at indexes 2 and 3, removing index 2
						// shifts the second match to index 2, and i-- makes the loop test it next
						// instead of skipping it.
						i--;
						adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();
	}
}
