/*
 * Debounces text edits. Every afterTextChanged cancels the pending notification and posts a new
 * one delayMillis later on a Handler, so the listener hears of an edit only after a quiet period,
 * and then only with the text of the last edit. The Handler is bound to the Looper of the thread
 * that constructs the watcher; that thread must have a Looper, and notifications run on it.
 */
package com.selvono.android.common.ui.work.utils;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/***
 * A text watcher that fires notification only if no edit event happened withing
 * specified time.
 */
public class DelayedTextWatcher implements TextWatcher {
	private static final String TAG = DelayedTextWatcher.class.getSimpleName();
	private Handler handler;
	private Listener listener;
	private long delayMillis;

	private long lastTime = 0;
	NotifyRunnable pendingNotification;

	/**
	 * 该类监听输入框的输入，但是在输入停止后超过了一定时间才会回调，在这个时间内，如果有输入，输入时间将被重置
	 * 
	 * @param listener
	 * @param delayMillis
	 */
	public DelayedTextWatcher(Listener listener, long delayMillis) {
		this.listener = listener;
		this.delayMillis = delayMillis;
		this.handler = new Handler();
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		synchronized (this) {
			// Removing the pending notification first is what restarts the countdown. On the first
			// call this passes null, since nothing is pending yet.
			handler.removeCallbacks(pendingNotification);
			Log.i(TAG, " enqueue notification: " + s);
			pendingNotification = new NotifyRunnable(s);
			handler.postDelayed(pendingNotification, delayMillis);
		}
	}

	public interface Listener {
		public void onNotify(CharSequence s);
	}

	private class NotifyRunnable implements Runnable {
		private CharSequence text;

		public NotifyRunnable(CharSequence text) {
			this.text = text;
		}

		public void run() {
			// A null listener turns the delayed notification into a no-op.
			if (listener != null) {
				Log.i(TAG, " do notification: " + text);
				listener.onNotify(text);
			}
		}
	}
}
