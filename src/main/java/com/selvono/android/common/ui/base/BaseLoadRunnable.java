/*
 * Runnable that shows the BaseLoadActivity's content when its loaded flag is true and its reload
 * state otherwise.
 */
package com.selvono.android.common.ui.base;

class BaseLoadRunnable implements Runnable {
    final BaseLoadActivity activity;

    BaseLoadRunnable(BaseLoadActivity caller) {
        this.activity = caller;
    }

    public void run() {
        if (activity.loaded) {
            activity.showContent();
        } else {
            activity.showReloadState();
        }
    }
}
