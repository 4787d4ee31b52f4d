package com.selvono.android.common.ui.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Runs the main looper, within bounds, until a screen starts the next one, and builds that one. */
public final class Flow {

    private Flow() {
    }

    /** Lets the background tasks and their callbacks finish. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public static Activity follow() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                try {
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    return Robolectric.buildActivity(type, next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            Thread.sleep(10);
        }
        return null;
    }

    /** Follows the screens that close at once (LaunchActivity, the splash) to the first that stays. */
    public static Activity followToScreen() throws InterruptedException {
        Activity screen = follow();
        while (screen != null && screen.isFinishing()) {
            screen = follow();
        }
        return screen;
    }
}
