/*
 * Stand-in for ShareSDK (third-party sign-in and sharing): there are no QQ, Weibo or WeChat
 * services here. It hands out one Platform per name; see Platform for what each call does.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<String, Platform>();

    /**
     * Does nothing here, unlike the real initSDK, which sets up the SDK.
     */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(Context context, String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
