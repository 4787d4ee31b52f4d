/*
 * The login callback that UserClickListener starts when a user name is tapped while logged out. It
 * keeps that listener, and its onSuccess does nothing.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.ui.launch.LoginActivity;

class LoginCallback implements LoginActivity.LoginCallback {

    final CommentListBuilder.UserClickListener clickListener;

    LoginCallback(CommentListBuilder.UserClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onSuccess() {
    }
}
