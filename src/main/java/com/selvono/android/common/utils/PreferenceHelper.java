package com.selvono.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 内部存储helper
 */
public class PreferenceHelper {

	private Context context;
	// shared preferences that stores all values
	private SharedPreferences configPrefs;
	/**
	 * This is a separate file: clearAll empties only "Configuration", so values in "persistence"
	 * survive.
	 */
	private SharedPreferences persistPrefs;

	public PreferenceHelper(final Context context) {
		if (context == null) {
			throw new NullPointerException("context == null");
		}
		this.context = context;
		configPrefs = this.context.getSharedPreferences("Configuration",Context.MODE_PRIVATE);
		persistPrefs = this.context.getSharedPreferences("persistence", Context.MODE_PRIVATE);
	}

	/**
	 * Stores string in configuration settings
	 * 
	 * @param name
	 *            name of entry
	 * @param value
	 *            value
	 * @throws NullPointerException
	 *             if name is null
	 */
	public synchronized void putString2(String name, String value) {
		if (name == null) {
			throw new NullPointerException("name == null");
		}

		// commit writes synchronously on the calling thread. A null value removes the key.
		configPrefs.edit().putString(name, value).commit();
	}

	/**
	 * 根据key，获取value
	 * @param name
	 * 	                                key
	 * @return
	 * @throws NullPointerException
	 *             if name is null
	 */
	public synchronized String getString(String name) {
		if (name == null) {
			throw new NullPointerException("name == null");
		}

		return configPrefs.getString(name, null);
	}

	/**
	 * 清除所有数据
	 */
	public synchronized void clearAll() {
		configPrefs.edit().clear().commit();
	}

}
