/*
 * Login callback whose onSuccess does nothing; it holds the comment user click listener that
 * created it but does not use it.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.ui.launch.LoginActivity;

class LoginDismissCallback implements LoginActivity.LoginCallback {
    final CommentAdapter.CommentUserClickListener listener;
    
    LoginDismissCallback(CommentAdapter.CommentUserClickListener l) { listener = l; }

    @Override
    public void onSuccess() { 
    	// do nothing
    }
}
