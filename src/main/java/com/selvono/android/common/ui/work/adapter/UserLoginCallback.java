/*
 * Login callback given to the login screen when a logged-out user taps a nickname; it keeps the
 * UserClickListener that started the login.
 */
package com.selvono.android.common.ui.work.adapter;

import com.selvono.android.common.ui.launch.LoginActivity;

class UserLoginCallback implements LoginActivity.LoginCallback {
    final CommentListView.UserClickListener holder;

    UserLoginCallback(CommentListView.UserClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }
}
