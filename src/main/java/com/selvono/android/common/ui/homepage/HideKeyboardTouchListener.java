/*
 * Touch listener that calls activity.findViews on every touch and returns false, so the touched
 * view still receives and handles the event.
 */
package com.selvono.android.common.ui.homepage;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final SettingMineActivity activity;

    HideKeyboardTouchListener(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.findViews();

        return false;
    }
}
