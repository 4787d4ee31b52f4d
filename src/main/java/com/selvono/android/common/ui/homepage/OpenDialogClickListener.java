/*
 * Click listener that calls activity.initContent on SettingMineActivity for every click, whichever
 * view was clicked.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

class OpenDialogClickListener implements View.OnClickListener {
    final SettingMineActivity activity;

    OpenDialogClickListener(SettingMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initContent();
    }
}
