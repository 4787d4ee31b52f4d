/*
 * Posted task that asks the splash activity, reached through its animation listener, to try
 * entering the main screen.
 */
package com.selvono.android.common.ui.launch;

class SplashFinishRunnable implements Runnable {

    final SplashAnimationListener owner;


    SplashFinishRunnable(SplashAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.tryEnterMain();

    }
}
