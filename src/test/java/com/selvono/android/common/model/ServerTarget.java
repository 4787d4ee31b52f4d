package com.selvono.android.common.model;

import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Points the app at a backend replacement started in the test: the test-server setting on, and
 * the system property ServerConfig reads naming the server's base URL.
 */
final class ServerTarget {

    private ServerTarget() {
    }

    static void use(BackendServer server) {
        System.setProperty("selvono.server", server.getBaseUrl());
        SettingProvider.getInstance().setContext(RuntimeEnvironment.getApplication());
        UserSetting setting = new UserSetting();
        setting.setIsHttpTest(true);
        SettingProvider.getInstance().saveSetting(setting);
    }
}
