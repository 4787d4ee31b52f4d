/*
 * Drives the resend-code countdown once per second. While the count is above zero it decrements,
 * shows the number, keeps the button disabled and reposts itself. At zero it re-enables the button
 * with the resend label.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.tongshiquan.R;

class CountdownRunnable implements Runnable {

	final BindUserPhoneCaptchatActivity activity; 
	
	CountdownRunnable(BindUserPhoneCaptchatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.countdown > 0) {
			activity.countdown--;
			activity.resendButton.setText(new StringBuilder().append(activity.countdown).toString());
			activity.resendButton.setEnabled(false);
			activity.handler.postDelayed(this, 1000);
		} else {
			activity.resendButton.setEnabled(true);
			activity.resendButton.setText(R.string.resend_captcha);
		}
	}

}
