/*
 * Click listener for SlidingBaseActivity's network-error banner that opens the system Settings
 * screen through an ACTION_SETTINGS intent.
 */
package com.selvono.android.common.ui.base;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SlidingSettingsClickListener implements View.OnClickListener {
    final SlidingBaseActivity activity;

    SlidingSettingsClickListener(SlidingBaseActivity caller) {
        this.activity = caller;
    }

    public void onClick(View v) {
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(i);
    }
}
