package com.selvono.android.common.ui.base;

import android.view.View;

class BaseLoadRetryListener implements View.OnClickListener {
    final BaseLoadActivity activity;

    BaseLoadRetryListener(BaseLoadActivity caller) {
        this.activity = caller;
    }

    /**
     * Rebuilds the error view, then the content.
     */
    public void onClick(View v) {
        activity.initNetworkError();
        activity.initContent();
    }
}
