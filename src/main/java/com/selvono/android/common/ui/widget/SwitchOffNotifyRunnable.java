/*
 * Posted by setChecked with delay animDuration to report to the listener that the switch turned
 * off.
 */
package com.selvono.android.common.ui.widget;

class SwitchOffNotifyRunnable implements Runnable {
    final SwitchButton2D owner;

    SwitchOffNotifyRunnable(SwitchButton2D owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onChanged(false);

    }
}
