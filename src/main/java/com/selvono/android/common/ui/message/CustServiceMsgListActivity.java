/*
 * Lists customer-service chats from the chat API and keeps them current through the EventBus.
 * onCreate registers for events and then fills the list. When a Map event passes the EventPoster
 * refresh check, initNetworkError loads the chats again into the same list object and tells the
 * adapter to redraw. onDestroy unregisters, which must pair with the register call in onCreate.
 */
package com.selvono.android.common.ui.message;

import android.os.Bundle;
import android.widget.ListView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.adapter.ChatListAdapter;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.tongshiquan.R;

import java.util.List;
import java.util.Map;

public class CustServiceMsgListActivity extends BaseActivity {

	ListView listView;
	
	ChatListAdapter adapter;
	
	List<Chat> chats;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		findViews();
		initContent();
	}
	
	private void findViews() {
		listView = (ListView) findViewById(R.id.chatList_listView);
		
		helper.setTitleRes(R.string.cust_service_mes);
	}
	
	private void initContent() {
		chats = AppModel.getInstance().getChatApi().getCustServiceChats();
		// initNetworkError later refills this same chats list and calls notifyDataSetChanged
		// instead of building a new adapter.
		adapter = new ChatListAdapter(CustServiceMsgListActivity.this, chats, false);
		adapter.setGroupMode(true);
		listView.setAdapter(adapter);
	}
	
	private void initNetworkError() {
		// The new chats are fetched before chats is cleared, then copied in with addAll.
		List<Chat> chatss = AppModel.getInstance().getChatApi().getCustServiceChats();
		chats.clear();
		chats.addAll(chatss);
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_cust_service_msg_list;
	}
	
	/**
	 * Any Map event that fails the isRefreshCsMsgList check is ignored.
	 */
	public void onEventMainThread(Map<String, Object> m){
		if(EventPoster.getInstance().isRefreshCsMsgList(m)){
			initNetworkError();
		}
	};

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
