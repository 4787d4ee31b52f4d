/*
 * Finishes the login screen whenever a broadcast it is registered for arrives. The intent's action
 * and extras are not checked.
 */
package com.selvono.android.common.ui.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {
    final LoginActivity activity;

    LoginFinishReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
