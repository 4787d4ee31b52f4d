/*
 * Finishes the given activity once five minutes pass without a call to onActivity. Each call
 * cancels the pending run and reposts it, so the delay starts over.
 */
package com.selvono.android.common.ui.widget.zxing.decoding;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scanner screen after five minutes without a scan.
 */
public final class InactivityTimer implements Runnable {
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
	private final Activity activity;
	private final Handler handler = new Handler();

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public void onActivity() {
		// Removing first keeps at most one pending finish in the queue.
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
