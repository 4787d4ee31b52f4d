/*
 * After a successful login from the circle list screen, reloads the user's circles through the
 * user API; CircleListLoginCallback then decides which screen to open.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.launch.LoginActivity;

class CircleListLoginListener implements LoginActivity.LoginCallback {
    final CircleListLoginClickListener parent;

    CircleListLoginListener(CircleListLoginClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        AppModel.getInstance().getUserApi().loadCircles(new CircleListLoginCallback(this));
    }
}
