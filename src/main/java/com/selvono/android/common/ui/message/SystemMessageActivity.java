/*
 * Shows the system-message chats loaded from the colleague chat API and sets the system-message
 * flag to false when the screen opens. onCreate registers a MessageRefreshReceiver and onDestroy
 * unregisters it, and that pairing must hold. findViews schedules an AdapterLoader on a Handler to
 * run after 500 ms.
 */
package com.selvono.android.common.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.communicate.adapter.ChatListAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class SystemMessageActivity extends BaseActivity {
	
	ListView listView;
	public List<Chat> chats = null;
	/**
	 * Static, so one adapter field is shared by all instances and outlives this activity. Each
	 * onCreate replaces it with an adapter over the newly loaded chats.
	 */
	static ChatListAdapter adapter;
	public Context context3;
	private BroadcastReceiver receiver;
	private android.widget.TextView titleView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_sys_msg;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context3 = this;
		listView = (ListView) findViewById(R.id.chatList_listView);
		chats = AppModel.getInstance().getColleagueChatApi().loadChats();
		titleView = (android.widget.TextView) findViewById(R.id.header_title);
		titleView.setText("系统消息");
		adapter = new ChatListAdapter(SystemMessageActivity.this, chats, false);
		listView.setAdapter(adapter);
		
		// Listens for the "com.selvono.android.sysMessage" action while this screen exists.
		receiver = new MessageRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.selvono.android.sysMessage");
		registerReceiver(receiver, filter);
		
		AppModel.getInstance().getUserApi().setSystemMessageFlag(false);
	}

	// 讯息列表
	public void findViews() {
		// A Handler created with no arguments binds to the calling thread's Looper, so this must
		// be called on a thread that has one, such as the main thread.
		new Handler().postDelayed(new AdapterLoader(this), 500);
	}

	@Override
	protected void onDestroy () {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
}
