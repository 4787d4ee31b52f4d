package com.selvono.android.common.ui.work.adapter;

import com.selvono.android.common.ui.launch.LoginActivity;

/**
 * Keeps the click listener it was built with, but onSuccess does nothing with it.
 */
class LoginRedirectListener implements LoginActivity.LoginCallback {

	final CommentListView2.UserClickListener userClickListener;

	LoginRedirectListener(CommentListView2.UserClickListener userClickListener) {
		this.userClickListener = userClickListener;
	}

	@Override
	public void onSuccess() {
		// Nothing to do once the user has logged in
	}
}
