/*
 * Whenever a wheel stops, recomputes the age and star-sign labels and copies the wheel positions
 * into the activity's year, month and day fields, which the save path reads.
 */
package com.selvono.android.common.ui.homepage;

import java.util.Calendar;

import com.selvono.android.common.ui.widget.wheelview.OnWheelScrollListener;
import com.selvono.android.common.ui.widget.wheelview.WheelView;
import com.selvono.android.common.utils.UIHelper;

class BirthdayWheelListener implements OnWheelScrollListener {

	final BirthdayActivity activity; 
	
	BirthdayWheelListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// The age is the current calendar year minus the picked year, where wheel index i means
		// year minYear + i, and the day within the year is ignored.
		activity.ageText.setText(new StringBuilder()
				.append(activity.calendar.get(Calendar.YEAR)
						- activity.yearWheel.getCurrentItem() - BirthdayActivity.minYear).append("岁")
				.toString());
		activity.year = activity.yearWheel.getCurrentItem() + BirthdayActivity.minYear;
		// Wheel indexes are zero-based, so index 0 is month or day 1.
		activity.month = activity.monthWheel.getCurrentItem() + 1;
		activity.day = activity.dayWheel.getCurrentItem() + 1;
		UIHelper.getConstellationName(activity.month,
				activity.day);
		activity.constellationText.setText(UIHelper
				.getConstellationName(activity.month, activity.day));
	}

}
