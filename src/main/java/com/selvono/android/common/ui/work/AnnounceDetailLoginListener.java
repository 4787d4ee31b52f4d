/*
 * Login callback tied to an announcement detail activity. A successful login runs no code here, so
 * the screen is left unchanged.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.launch.LoginActivity;

class AnnounceDetailLoginListener implements LoginActivity.LoginCallback {

	final AnnouceDetailActivity announceDetailActivity;
	
	AnnounceDetailLoginListener(AnnouceDetailActivity announceDetailActivity)
	{
		this.announceDetailActivity = announceDetailActivity;
	}
	@Override
	public void onSuccess() {

	}

}
