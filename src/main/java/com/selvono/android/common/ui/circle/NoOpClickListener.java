/*
 * Its onClick does nothing, so a view given this listener takes taps without any action; the
 * stored controller is never read.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final CircleDynamicController activity;

    NoOpClickListener(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
