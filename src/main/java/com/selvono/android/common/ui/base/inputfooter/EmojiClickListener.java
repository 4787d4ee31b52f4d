/*
 * Closes an emoji panel: it deselects the footer's emoji toggle, hides the given panel view and
 * shows the footer's bar view again.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory.CommentFooter;
import com.selvono.android.tongshiquan.R;

class EmojiClickListener implements View.OnClickListener {
	final CommentFooter owner;
	private final View panel;

	EmojiClickListener(CommentFooter footer, View view) {
		owner = footer;
		panel = view;
	}

	public void onClick(View view) {
		owner.rootView.findViewById(R.id.chatting_emoji).setSelected(false);
		panel.setVisibility(View.GONE); /* 8 */
		owner.barView.setVisibility(View.VISIBLE);
	}
}
