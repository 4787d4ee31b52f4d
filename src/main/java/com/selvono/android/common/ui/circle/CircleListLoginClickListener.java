/*
 * Login button handler on CircleListActivity: opens LoginActivity with false as its third argument
 * and a CircleListLoginListener that continues the flow after a successful login.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.ui.launch.LoginActivity;

class CircleListLoginClickListener implements View.OnClickListener {

    final CircleListActivity activity;

    CircleListLoginClickListener(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.start(activity, new CircleListLoginListener(this), false);
    }
}
