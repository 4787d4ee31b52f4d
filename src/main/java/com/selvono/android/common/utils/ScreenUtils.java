/*
 * Returns the screen width in pixels from the "width" shared-preference entry, and measures the
 * default display when that entry reads 0.
 */
package com.selvono.android.common.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.selvono.android.common.model.AppModel;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

	/**
	 * 获取屏幕的宽度
	 * @return
	 */
	public static int getScreenWidth(){
		// 需要获取屏幕宽度
		int width = (Integer) PrefsManager.getInstance().getSharePrefs().getValue("width", 1);// 屏幕宽度
		// Any value other than 0 is returned without measuring the display.
		if (width == 0) {
			WindowManager wm = (WindowManager) AppModel.getInstance().getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			width = display.getWidth();
			// The measured width is written back under the same key it was read from.
			PrefsManager.getInstance().getSharePrefs().putValue("width", Integer.valueOf(width));
		}
		return width;
	}
}
