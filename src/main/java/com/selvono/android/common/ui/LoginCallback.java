/*
 * Adapts LoginActivity's success callback to MainActivity by calling startDynamicPost once login
 * succeeds.
 */
package com.selvono.android.common.ui;

import com.selvono.android.common.ui.launch.LoginActivity;

class LoginCallback implements LoginActivity.LoginCallback {
		final MainActivity mainActivity;
		
		LoginCallback(MainActivity mainActivity){
			this.mainActivity = mainActivity;
		}
		
		@Override
		public void onSuccess() {
			mainActivity.startDynamicPost();
		}
	}
