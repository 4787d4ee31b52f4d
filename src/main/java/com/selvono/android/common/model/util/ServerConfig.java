package com.selvono.android.common.model.util;

import com.selvono.android.common.model.provider.SettingProvider;

public class ServerConfig {

    public static boolean useTestServer = false;

    /**
     * The test server is the backend replacement on this machine, named by the system property
     * "selvono.server" (default http://127.0.0.1:8089, the port its main takes by default).
     */
    private static String getTestServer() {
        return System.getProperty("selvono.server", "http://127.0.0.1:8089");
    }

    public static String getBaseUrl() {
        if (SettingProvider.getInstance().getSetting().isIsHttpTest()) {
            return getTestServer();
        }
        // The returned URL has no trailing slash.
        return "https://api.service.example";
    }

    /** The part of the base URL before the path, without the scheme: HttpProvider splits URLs on it. */
    public static String getHost() {
        if (SettingProvider.getInstance().getSetting().isIsHttpTest()) {
            return getTestServer().replaceFirst("^[a-zA-Z]+://", "");
        }
        return "api.service.example";
    }
}
