/*
 * Click listener that opens the system Settings screen by starting an ACTION_SETTINGS intent from
 * the BaseActivity it was created with.
 */
package com.selvono.android.common.ui.base;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class BaseSettingsClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseSettingsClickListener(BaseActivity caller) {
        this.activity = caller;
    }

    public void onClick(View v) {
        Intent i = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(i);
    }
}
