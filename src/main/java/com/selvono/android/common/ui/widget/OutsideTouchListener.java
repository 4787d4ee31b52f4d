package com.selvono.android.common.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * <p>
 * Title: OutsideTouchListener.java
 * </p>
 * <p>
 * Description: 弹出框触摸外部区域处理
 * </p>
 */
class OutsideTouchListener implements View.OnTouchListener {
	final BasePopupWindow popup;

	/**
	 * 构建函数
	 * 
	 * @param popup
	 *            弹出框
	 */
	OutsideTouchListener(BasePopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		// Only ACTION_OUTSIDE is consumed and dismisses the popup. Other events return false and
		// go on to normal handling.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			popup.popupWindow.dismiss();
			result = true;
		}
		return result;
	}
}
