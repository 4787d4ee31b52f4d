/*
 * Static helpers that store and read strings and booleans in one preferences file named "selvono".
 * Each call reopens the file through the given Context, and each write commits before it returns.
 */
package com.selvono.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the "selvono" preferences file in mode 0 (private), separate from the
 * PrefsStore files.
 */
public class AppPrefs {

    public static void putString(String key, String value, Context context) {
        SharedPreferences settings = context.getSharedPreferences("selvono", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key, value);
        // commit writes the change before returning, so getString2 or getBoolean2 can read the
        // value as soon as this call ends.
        edit.commit();
    }

    public static String getString2(String key, Context context) {
        SharedPreferences settings = context.getSharedPreferences("selvono", 0);
        // A missing key yields the empty string, so callers cannot tell an absent key from a
        // stored empty value.
        String result = settings.getString(key, "");
        return result;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences("selvono", 0);
        SharedPreferences.Editor edit = settings.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    // 第三个参数是默认值 即如果在preference里没有找到key为key的值，则返回value
    public static boolean getBoolean2(Context context, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences("selvono", 0);
        boolean result = settings.getBoolean(key, value);
        return result;
    }

    /**
     * Removes every key in "selvono", not just those written here; commit blocks until written.
     */
    public static void clearAll(Context context) {
        SharedPreferences settings = context.getSharedPreferences("selvono", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

}
