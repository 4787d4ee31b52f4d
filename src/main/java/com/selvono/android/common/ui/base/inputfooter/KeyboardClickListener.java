/*
 * Switches the comment footer back to text entry. It shows the given panel (0 is View.VISIBLE),
 * hides the bar, selection layout, second panel and face block, deselects the comment image toggle
 * and raises the soft keyboard on the input field.
 */
package com.selvono.android.common.ui.base.inputfooter;

import android.view.View;

import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory.CommentFooter;
import com.selvono.android.common.utils.UIHelper;

class KeyboardClickListener implements View.OnClickListener {
	private final View panel;
	private final View secondPanel;
	final CommentFooter owner;

	KeyboardClickListener(CommentFooter footer, View view, View view1) {
		owner = footer;
		panel = view;
		secondPanel = view1;
	}

	public void onClick(View view) {
		panel.setVisibility(0);
		owner.barView.setVisibility(View.GONE); /* 8 */
		owner.selectLayout.setVisibility(View.GONE); /* 8 */
		secondPanel.setVisibility(View.GONE); /* 8 */
		owner.commentImageView.setSelected(false);
		UIHelper.showKeyboard(owner.inputEdit);
		owner.faceBlock.setVisibility(View.GONE); /* 8 */
	}
}
