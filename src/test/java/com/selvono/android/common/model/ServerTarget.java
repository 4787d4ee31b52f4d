/*
 * Prepares the app under test to talk to a server run inside the test. use points a system
 * property at the server's base URL, saves a user setting with the HTTP-test flag on, and then
 * rebuilds the AppModel singleton if it is still bound to an earlier test's application. The
 * setting is saved through SettingProvider only after its context is set to this test's
 * application. use must run before any code asks AppModel for its facades.
 */
package com.selvono.android.common.model;

import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Points the app at a backend replacement started in the test: the test-server setting on, the
 * system property ServerConfig reads naming the server's base URL, and AppModel built on this
 * test's application.
 */
public final class ServerTarget {

    private ServerTarget() {
    }

    public static void use(BackendServer server) {
        System.setProperty("selvono.server", server.getBaseUrl());
        // The provider gets this test's application before saveSetting, so the setting is written
        // under the current context and not a previous test's.
        SettingProvider.getInstance().setContext(RuntimeEnvironment.getApplication());
        UserSetting setting = new UserSetting();
        setting.setIsHttpTest(true);
        SettingProvider.getInstance().saveSetting(setting);
        renewAppModel();
    }

    /**
     * Robolectric builds a new application (with its own files) for each test, but AppModel is
     * static and init keeps the first context it got, so its providers would read and write the
     * first test's files. Start AppModel afresh on this test's application, as a new process does.
     */
    private static void renewAppModel() {
        // The check is by identity. A second use call within the same test keeps the model it
        // already built.
        if (AppModel.getInstance().getContext() == RuntimeEnvironment.getApplication()) {
            return;
        }
        try {
            Constructor<AppModel> create = AppModel.class.getDeclaredConstructor();
            create.setAccessible(true);
            Field instance = AppModel.class.getDeclaredField("instance");
            instance.setAccessible(true);
            // The static field instance is overwritten with an object made through the private
            // no-argument constructor, which drops the old model before init binds the new one.
            instance.set(null, create.newInstance());
        } catch (ReflectiveOperationException e) {
            // A missing constructor or field fails the test here rather than letting it run on
            // with the old model.
            throw new IllegalStateException(e);
        }
        AppModel.getInstance().init(RuntimeEnvironment.getApplication());
    }
}
