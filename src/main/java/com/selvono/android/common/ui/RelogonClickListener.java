/*
 * Sends the user back to login. Every open activity is finished through BaseActivity, and
 * LoginActivity is started with the application context, which stays usable after MainActivity
 * itself is finished.
 */
package com.selvono.android.common.ui;

import android.view.View;

import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.launch.LoginActivity;

class RelogonClickListener implements android.view.View.OnClickListener {
		final MainActivity mainActivity;
		
		RelogonClickListener(MainActivity mainActivity){
			this.mainActivity = mainActivity;
		}
		
		@Override
		public void onClick(View v) {
			BaseActivity.finishAll();
			LoginActivity.start(mainActivity.getApplicationContext());
		}
	}
