package com.selvono.android.common.model.util;

import com.selvono.android.common.model.provider.SettingProvider;

public class ServerConfig {

    public static boolean useTestServer = false;

    public static String getBaseUrl() {
        // The test-server setting is read, but both modes use the same host.
        if (SettingProvider.getInstance().getSetting().isIsHttpTest()) {
        }
        // The returned URL has no trailing slash.
        return "https://api.service.example";
    }

    public static String getHost() {
        // The test-server setting is read, but both modes use the same host.
        if (SettingProvider.getInstance().getSetting().isIsHttpTest()) {
        }
        // This is the same host as getBaseUrl, without the scheme.
        return "api.service.example";
    }
}
