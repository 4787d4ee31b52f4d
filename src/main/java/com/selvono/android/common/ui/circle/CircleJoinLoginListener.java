/*
 * Login result listener passed from CircleJoinClickListener to LoginActivity; a successful login
 * triggers no further action in this class.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.ui.launch.LoginActivity;

class CircleJoinLoginListener implements LoginActivity.LoginCallback {

    final CircleJoinClickListener joinClick;
    CircleJoinLoginListener(CircleJoinClickListener joinClick) {
        this.joinClick = joinClick;
    }

    @Override
    public void onSuccess() {

    }
}
