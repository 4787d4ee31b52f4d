/*
 * Single process-wide holder of two PrefsStore instances, named SharePrefs and Search. They are
 * built when getInstance first loads the nested holder class, and the JVM initializes that class
 * thread-safely.
 */
package com.selvono.android.common.utils;

public class PrefsManager {

    private PrefsStore sharePrefs = new PrefsStore("SharePrefs");
    private PrefsStore searchPrefs = new PrefsStore("Search");

   private static class SingletonHolder {
        static final PrefsManager instance = new PrefsManager();
    }

    public static PrefsManager getInstance() {
        return SingletonHolder.instance;
    }

    public PrefsStore getSharePrefs() {
        return sharePrefs;
    }
}
