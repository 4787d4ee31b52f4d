/*
 * Once login succeeds, NotificationActivity dispatches its pending notification.
 */
package com.selvono.android.common.ui.communicate;

import com.selvono.android.common.ui.launch.LoginActivity;

class NotificationLoginListener implements LoginActivity.LoginCallback {
    final NotificationActivity activity;

    NotificationLoginListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.dispatchNotification();
    }
}
