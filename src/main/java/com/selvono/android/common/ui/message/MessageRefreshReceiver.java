/*
 * Reloads the activity's chats from the colleague chat API on the broadcast and rebuilds the list
 * adapter through AdapterLoader.
 */
package com.selvono.android.common.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selvono.android.common.model.AppModel;

/**
 * On "com.selvono.android.sysMessage" reloads the stored chats and shows them.
 */
class MessageRefreshReceiver extends BroadcastReceiver {
	final SystemMessageActivity activity;

	MessageRefreshReceiver(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.chats = AppModel.getInstance().getColleagueChatApi().loadChats();
		// run() is called directly, not posted, so the adapter is replaced on the receiver's
		// thread. For a receiver registered without a handler, that is the main thread.
		new AdapterLoader(activity).run();
	}
}
