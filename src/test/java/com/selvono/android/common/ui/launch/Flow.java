/*
 * Advances Robolectric's paused main looper in steps of 100 ms of looper time. Between steps it
 * sleeps 10 ms of real time, so work on other threads, such as calls to the backend, can finish
 * and post its results. await repeats these steps until a condition holds or 60 seconds of real
 * time pass. follow uses await to pick up the next activity the app started, which Robolectric
 * only records, and builds it. followToScreen skips the screens that finish during their own
 * setup.
 */
package com.selvono.android.common.ui.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Runs the main looper until a screen starts the next one, and builds that one. Each wait holds
 * until its condition, within a bound of real time long enough for a machine busy with other work.
 */
public final class Flow {

    /** A condition a wait holds for; it may itself let the looper run. */
    public interface Condition {
        boolean holds() throws InterruptedException;
    }

    /**
     * Measured against System.nanoTime, so it counts real time, not the looper's virtual clock.
     */
    private static final Duration BOUND = Duration.ofSeconds(60);

    private Flow() {
    }

    /** Lets the background tasks and their callbacks run a while (0.3 s or more). */
    public static void idle() throws InterruptedException {
        // Thirty rounds give 3 s of looper time and at least 300 ms of real sleep.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper, as the background work posts to it, until the condition holds or the bound passes; whether it holds. */
    public static boolean await(Condition condition) throws InterruptedException {
        // The deadline is fixed once before the loop. Because the loop is a do-while, the
        // condition is checked at least once.
        long end = System.nanoTime() + BOUND.toNanos();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(10);
        } while (System.nanoTime() < end);
        return false;
    }

    /** The screen started next, built; null when none starts within the bound. */
    public static Activity follow() throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // removes what it returns, so each started activity is followed only once.
        if (!await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            // setup() takes the new activity through create, start and resume, so its views exist
            // when it is returned.
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the screens that close at once (LaunchActivity, the splash) to the first that stays. */
    public static Activity followToScreen() throws InterruptedException {
        Activity screen = follow();
        // A screen already finishing after setup is one that passes straight on, so the next start
        // is followed. null ends the walk.
        while (screen != null && screen.isFinishing()) {
            screen = follow();
        }
        return screen;
    }
}
