/*
 * Builds a fresh ChatListAdapter over the activity's current chats and sets it on the list,
 * keeping it in SystemMessageActivity's static adapter field.
 */
package com.selvono.android.common.ui.message;

import com.selvono.android.common.ui.communicate.adapter.ChatListAdapter;

/**
 * Shows the activity's current chats: builds a new list adapter over them.
 */
class AdapterLoader implements Runnable {
	final SystemMessageActivity activity;

	AdapterLoader(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A new adapter is built on each run, so it wraps the chats list even after that field has
		// been replaced by a new list, which notifying the old adapter would miss.
		SystemMessageActivity.adapter = new ChatListAdapter(activity, activity.chats, false);
		activity.listView.setAdapter(SystemMessageActivity.adapter);
	}
}
