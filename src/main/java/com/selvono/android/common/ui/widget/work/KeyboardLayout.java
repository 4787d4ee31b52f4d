/*
 * Reports large height changes from onSizeChanged to a single listener.
 */
package com.selvono.android.common.ui.widget.work;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 报告软键盘状态的根布局：高度变小超过屏幕高度的四分之一视为键盘弹出（-3），恢复视为键盘收起（-2）
 */
public class KeyboardLayout extends RelativeLayout {

	public static final int KEYBOARD_STATE_HIDE = -2;
	public static final int KEYBOARD_STATE_SHOW = -3;

	public interface KeyboardListener {
		void onKeyboardStateChanged(int state);
	}

	private KeyboardListener listener;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setKeyboardListener(KeyboardListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first layout, where oldh is 0, and any width change such as rotation are ignored.
		if (listener == null || oldh == 0 || w != oldw) {
			return;
		}
		// Example: on a 1920-pixel screen the height must change by more than 480 pixels; smaller
		// changes report nothing.
		int threshold = getResources().getDisplayMetrics().heightPixels / 4;
		if (oldh - h > threshold) {
			listener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
		} else if (h - oldh > threshold) {
			listener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
		}
	}
}
