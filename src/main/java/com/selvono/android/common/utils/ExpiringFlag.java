/*
 * Holds a flag that start or startFor sets to true and that a FlagResetTask posted through a
 * Handler clears after a delay.
 */
package com.selvono.android.common.utils;

import android.os.Handler;

public class ExpiringFlag {

    private boolean active;
    /**
     * Made with no Looper argument, so it binds to the constructing thread's Looper; construct on
     * a thread that has one, and the reset runs there.
     */
    private Handler handler = new Handler();
    private Runnable resetTask = new FlagResetTask(this);

    public boolean isActive() {
      return active;
    }

    void setActive(boolean active) {
      this.active = active;
    }

    public void start() {
      startFor(1500);
    }

    public void startFor(int millis) {
      setActive(true);
      // Pending resets are not removed, so the earliest one clears the flag: start() at 0 ms, then
      // startFor(5000) at 1000 ms, leaves it false from 1500 ms.
      handler.postDelayed(resetTask, millis);
    }
}
