/*
 * Wraps the standard link handling with a pressed highlight: down finds the TouchableSpan under
 * the finger and marks it, up or cancel clears it, and every event still goes to
 * LinkMovementMethod.
 */
package com.selvono.android.common.ui.widget.span;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selvono.android.common.ui.widget.TouchableSpan;

/**
 * 链接点击：按下时把所在的 TouchableSpan 标为按下（背景高亮），抬起或取消时恢复，点击由
 * LinkMovementMethod 处理
 */
public class SpanMovementMethod extends LinkMovementMethod {

	/**
	 * Remembers the span marked on down so the same one is cleared on up, even if the finger has
	 * moved away.
	 */
	private TouchableSpan pressedSpan;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			pressedSpan = findSpan(widget, buffer, event);
			if (pressedSpan != null) {
				pressedSpan.setPressed(true);
				widget.invalidate();
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (pressedSpan != null) {
				pressedSpan.setPressed(false);
				pressedSpan = null;
				widget.invalidate();
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}

	private TouchableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
		// Turns view coordinates into layout coordinates by removing padding and adding scroll.
		int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
		int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
		Layout layout = widget.getLayout();
		if (layout == null) {
			return null;
		}
		int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
		TouchableSpan[] spans = buffer.getSpans(offset, offset, TouchableSpan.class);
		// When spans overlap, only the first returned is highlighted.
		return spans.length > 0 ? spans[0] : null;
	}
}
