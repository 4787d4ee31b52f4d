/*
 * Carries out the action picked in a message's long-press menu for one entity and its row holder,
 * reaching the adapter through the MessageLongClickListener that created it. Delete removes the
 * entity from the adapter's list, refreshes the chat screen's static chatAdapter and deletes the
 * stored chat. Copy puts the content on the clipboard. Resend switches the row to its sending look
 * and sends the stored chat again with a SendStatusCallback. Each handled action dismisses the
 * menu; unknown ids do nothing.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.app.Activity;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.ui.widget.SelectionPopup;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class MessageMenuClickListener implements View.OnClickListener {
	final MessageLongClickListener longClickListener;
	private final ChatEntity entity;
	private final SelectionPopup menu;
	private final ChatMessageAdapter.ViewHolder holder;

	MessageMenuClickListener(MessageLongClickListener longClickListener, ChatEntity entity, SelectionPopup menu, ChatMessageAdapter.ViewHolder holder) {
		this.longClickListener = longClickListener;
		this.entity = entity;
		this.menu = menu;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.delete:
			// The entity is removed from this adapter's list, but the refresh goes through
			// ChatCommunicationActivity.chatAdapter, so both must be the same adapter for the row
			// to disappear at once.
			this.longClickListener.adapter.messages.remove(this.entity);
			ChatCommunicationActivity.chatAdapter.notifyDataSetChanged();
			AppModel.getInstance().getChatApi().deleteChat(this.entity.getChat());
			this.menu.dismiss();
			break;
		case R.id.copy:
			// The adapter's context must be an Activity, both for this cast and for the one in the
			// resend branch.
			UIHelper.copyToClipboard((Activity) this.longClickListener.adapter.context,
					(CharSequence) this.entity.getContent());
			this.menu.dismiss();
			break;
		case R.id.re_send:
			// The spinner appears at once, before any send result arrives; SendStatusCallback
			// receives this holder and entity.
			this.holder.progressBar.setVisibility(View.VISIBLE);
			this.holder.failIcon.setVisibility(View.GONE);
			AppModel.getInstance()
					.getChatApi()
					.sendChat((Activity) this.longClickListener.adapter.context,
							new SendStatusCallback(this, this.entity,
									this.holder), null, true,
							this.entity.getChat());
			this.menu.dismiss();
			break;
		}
	}
}
