/*
 * Back control handler for DiscoverActivity; a tap goes through the activity's onBackPressed, as
 * the system back key does.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

class DiscoverBackClickListener implements View.OnClickListener {

    final DiscoverActivity activity;

    DiscoverBackClickListener(DiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.onBackPressed();
    }
}
