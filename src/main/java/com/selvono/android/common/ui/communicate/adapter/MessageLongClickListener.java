/*
 * Opens a popup menu for a long-pressed text or image bubble, using the entity and ViewHolder that
 * getView stored as the view's tags. Menu items keep insertion order: resend appears only for
 * status 3, delete always, and copy only for text. For text the popup is anchored to contentLayout
 * and otherwise to bubbleImage, and it is shown at the adapter's touchX/touchY. The chosen item is
 * handled by MessageMenuClickListener.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.view.View;

import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.ui.widget.SelectionPopup;
import com.selvono.android.tongshiquan.R;

import java.util.LinkedHashMap;

class MessageLongClickListener implements View.OnLongClickListener {
	final ChatMessageAdapter adapter;

	MessageLongClickListener(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean onLongClick(View view) {
		final ChatEntity entity = (ChatEntity) view.getTag();
		LinkedHashMap<Integer, String> menuItems = new LinkedHashMap<Integer, String>();
		ChatMessageAdapter.ViewHolder holder = (ChatMessageAdapter.ViewHolder)
				view.getTag(R.id.view_holder);
		if (entity.getStatus() == 3) {
			menuItems.put(Integer.valueOf(R.id.re_send), "重发");
		}
		menuItems.put(Integer.valueOf(R.id.delete), "删除");
		SelectionPopup menu;
		if (entity.getContentType() == 1) {
			menuItems.put(Integer.valueOf(R.id.copy), "复制消息");
			menu = new SelectionPopup(this.adapter.context,
					holder.contentLayout, menuItems);
		} else {
			menu = new SelectionPopup(this.adapter.context,
					holder.bubbleImage, menuItems);
		}
		menu.showAt(this.adapter.touchX, this.adapter.touchY,
				new MessageMenuClickListener(this, entity, menu, holder));
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
