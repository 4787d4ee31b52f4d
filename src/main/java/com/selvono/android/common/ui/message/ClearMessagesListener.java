/*
 * Clears every stored prompt message once the user confirms, then shows the emptied list.
 */
package com.selvono.android.common.ui.message;

import android.content.DialogInterface;

import com.selvono.android.common.model.AppModel;

/**
 * Confirm button of "清空所有消息?": deletes the stored messages and empties the list.
 */
class ClearMessagesListener implements DialogInterface.OnClickListener {
	final MessageListActivity activity;

	ClearMessagesListener(MessageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The store is cleared first, then the in-memory list, then the adapter is notified, so
		// the list never shows rows that are already gone.
		AppModel.getInstance().getChatApi().clearPromptChats();
		activity.chats.clear();
		activity.adapter.notifyDataSetChanged();
		// The footer and the empty state are shown only after the list has been emptied.
		activity.listViewHelper.addFooter();
		activity.listViewHelper.showEmpty();
	}
}
