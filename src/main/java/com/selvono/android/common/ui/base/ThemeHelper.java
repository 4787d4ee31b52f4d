/*
 * Maps a skin index, stored under "skin_type" in the private "skinSetting" preferences, to a theme
 * style id: index 0 gives normalTheme and 1 gives nightTheme.
 */
package com.selvono.android.common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.selvono.android.tongshiquan.R;

/**
 * 存储主题
 * 
 * @Package com.selvono.android.common.ui.base
 */
public class ThemeHelper {

	private Activity activity;
	private SharedPreferences prefs;
	private String skinKey = "skin_type";
	private int themeIds[] = new int[] { R.style.normalTheme, R.style.nightTheme };

	public ThemeHelper(Activity activity) {
		this.activity = activity;
		this.prefs = activity.getSharedPreferences("skinSetting", Context.MODE_PRIVATE);
	}

	public int getSkinType() {
		return prefs.getInt(skinKey, 0);
	}

	public int getThemeId() {
		int skinType = getSkinType();
		// A missing or out-of-range value falls back to 0, so a stored 5 or -1 both give
		// normalTheme.
		if (skinType < 0 || skinType >= themeIds.length) {
			skinType = 0;
		}
		return themeIds[skinType];
	}

}
