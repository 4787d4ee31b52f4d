package com.selvono.android.common.ui.widget;

/**
 * 
 * <p>
 * Title: ClickResetRunnable.java
 * </p>
 * <p>
 * Description:处理超连接点击事件
 * </p>
 */
class ClickResetRunnable implements Runnable {
	@Override
	public void run() {
		// Ends the click window opened by TouchableSpan.onClick. It runs on the span's shared
		// handler.
		TouchableSpan.clicked = false;
	}
}
