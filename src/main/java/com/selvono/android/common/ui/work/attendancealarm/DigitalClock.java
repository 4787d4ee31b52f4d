/*
 * A TextView clock. Its ticker sets the text and reposts itself for the next minute boundary.
 * Attaching starts the ticker when live; detaching and setLive remove it.
 */
package com.selvono.android.common.ui.work.attendancealarm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows a time of day as "HH:mm". While live it shows the current time and follows it each
 * minute; setLive(false) stops that, so setTime can show a fixed time.
 */
public class DigitalClock extends TextView {

	private boolean live = true;
	private final Runnable ticker = new Runnable() {
		@Override
		public void run() {
			Calendar now = Calendar.getInstance();
			setTime(now);
			// Waits until the next minute begins: at 10:15:42.300 the delay is 60000 - 42000 - 300
			// = 17700 ms.
			postDelayed(this, 60000 - now.get(Calendar.SECOND) * 1000 - now.get(Calendar.MILLISECOND));
		}
	};

	public DigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLive(boolean live) {
		this.live = live;
		// Removing first leaves at most one pending post.
		removeCallbacks(ticker);
		// Starts only while attached; otherwise onAttachedToWindow starts it later.
		if (live && getWindowToken() != null) {
			ticker.run();
		}
	}

	public void setTime(Calendar time) {
		setText(String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (live) {
			ticker.run();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(ticker);
	}
}
