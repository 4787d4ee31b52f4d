/*
 * Wraps one PopupWindow built from the given context and keeps the content view set on it.
 * Subclasses call setContentView and then preShow before showing. preShow gives the window a
 * transparent background, sizes it to wrap its content, makes it focusable and dismissable by
 * outside touches, and routes touches through an OutsideTouchListener that is given this wrapper.
 */
package com.selvono.android.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出框基类：子类设置内容 View，显示前调用 preShow
 */
public class BasePopupWindow {

	protected Context context;
	protected PopupWindow popupWindow;
	protected View contentView;

	public BasePopupWindow(Context context) {
		this.context = context;
		popupWindow = new PopupWindow(context);
	}

	public void setContentView(View view) {
		contentView = view;
		popupWindow.setContentView(view);
	}

	/**
	 * 显示前的设置：透明背景、包裹内容的大小、可获得焦点，点击外部关闭
	 */
	protected void preShow() {
		// A colour of 0 is fully transparent, so only the content view is visible.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
}
