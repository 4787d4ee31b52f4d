package com.selvono.android.common.ui.base;

import android.view.View;

class BaseLoadRetryListener implements View.OnClickListener {
    final BaseLoadActivity activity;

    BaseLoadRetryListener(BaseLoadActivity caller) {
        this.activity = caller;
    }

    /**
     * Shows the loading state again, then reloads the content.
     */
    public void onClick(View v) {
        activity.showLoading();
        activity.loadContent();
    }
}
