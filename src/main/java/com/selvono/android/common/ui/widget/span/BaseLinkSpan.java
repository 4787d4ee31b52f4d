/*
 * Gives every subclass the link look and routes clicks to onLinkClick.
 */
package com.selvono.android.common.ui.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.tongshiquan.R;

/**
 * 文本内的链接：链接色、无下划线，点击交给 onLinkClick
 */
public abstract class BaseLinkSpan extends ClickableSpan {

	public abstract void onLinkClick(View widget);

	@Override
	public void onClick(View widget) {
		onLinkClick(widget);
	}

	@Override
	public void updateDrawState(TextPaint textPaint) {
		// The colour is looked up through the app-wide context on each draw-state update, so spans
		// keep no context of their own.
		textPaint.setColor(AppModel.getInstance().getContext().getResources()
				.getColor(R.color.dynamic_link_color));
		textPaint.setUnderlineText(false);
	}
}
