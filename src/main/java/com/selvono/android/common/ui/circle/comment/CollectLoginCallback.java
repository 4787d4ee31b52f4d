/*
 * Login callback used when collecting requires sign-in; its onSuccess does nothing, so this
 * callback does not repeat the collect request after login.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.ui.launch.LoginActivity;

class CollectLoginCallback implements LoginActivity.LoginCallback {
    final DynamicImageAdapter adapter;
    
    CollectLoginCallback(DynamicImageAdapter a) { adapter = a; }

    @Override
    public void onSuccess() { 
    	// do nothing
    }
}
