/*
 * Reads and writes typed values in one named private SharedPreferences file. It reaches the file
 * through the Context held by AppModel, so AppModel must have its context before any call. Each
 * call reopens the file by name.
 */
package com.selvono.android.common.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.selvono.android.common.model.AppModel;

/**
 * 应用的偏好配置管理类
 */
public class PrefsStore {

    public String prefsName;

    /**
     * 构造函数
     * @param prefsName 配置文件名称
     */
    public PrefsStore(String prefsName) {
        this.prefsName = prefsName;
    }

    /**
     * 获取key的值
     * @param type int型，0-字符串，1-整型，2-布尔型，3-Float型
     * @return 对应类型的值
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, int type) {
        // Absent keys give "", 0, false or 0.0f by type code, and any other code returns null. T
        // is inferred at the call site and the cast is unchecked, so reading code 1 into a String
        // fails there with ClassCastException.
        Object object = null;
        SharedPreferences settings = AppModel.getInstance().getContext().getSharedPreferences(this.prefsName,
                                                                                              Activity.MODE_PRIVATE);
        switch (type) {
        case 0:
            object = settings.getString(key, "");
            break;
        case 1:
            object = settings.getInt(key, 0);
            break;
        case 2:
            object = settings.getBoolean(key, false);
            break;
        case 3:
            object = settings.getFloat(key, 0.00f);
        default:
            break;
        }
        return (T) object;
    }

    /**
     * 设置指定key的值
     * @param key       key
     * @param value     value
     */
    public void putValue(String key, Object value) {
        // A null key or value is dropped without touching the file.
        if (key == null || value == null) {
            return;
        }

        SharedPreferences settings = AppModel.getInstance().getContext().getSharedPreferences( prefsName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Integer, Long, Boolean, String and Float are the types stored; any other type puts
        // nothing, yet commit still runs. Each value passes through toString and the matching
        // parse.
        if (value instanceof Integer) {
            editor.putInt(key, Integer.parseInt(value.toString()));
        } else if (value instanceof Long) {
            editor.putLong(key, Long.parseLong(value.toString()));
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, Boolean.parseBoolean(value.toString()));
        } else if (value instanceof String) {
            editor.putString(key, value.toString());
        } else if (value instanceof Float) {
            editor.putFloat(key, Float.parseFloat(value.toString()));
        }
        editor.commit();
    }
}
