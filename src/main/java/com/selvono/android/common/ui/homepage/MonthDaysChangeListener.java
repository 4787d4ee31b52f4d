/*
 * When the wheel changes, resets the day wheel's range to the length of the selected month, using
 * the activity's month lists and the leap-year rule for February.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.ui.widget.wheelview.NumericWheelAdapter;
import com.selvono.android.common.ui.widget.wheelview.OnWheelChangedListener;
import com.selvono.android.common.ui.widget.wheelview.WheelView;

class MonthDaysChangeListener implements OnWheelChangedListener {

	final BirthdayActivity activity; 
	
	MonthDaysChangeListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(WheelView wheel, int olvalue, int newvalue) {
		// The year comes from the changed wheel's new index plus minYear, while the month comes
		// from the month wheel's current item.
		int year_num = BirthdayActivity.minYear + newvalue;
		if (activity.longMonths.contains(String.valueOf(activity.monthWheel.getCurrentItem() + 1))) {
			activity.dayWheel
					.setAdapter(new NumericWheelAdapter(
							1, 31));
		} else if (activity.shortMonths
				.contains(String.valueOf(activity.monthWheel.getCurrentItem() + 1))) {
			activity.dayWheel
					.setAdapter(new NumericWheelAdapter(
							1, 30));
		} else {
			// 闰年二月29天
			if ((year_num % 4 == 0 && year_num % 100 != 0)
					|| year_num % 400 == 0) {
				activity.dayWheel
						.setAdapter(new NumericWheelAdapter(
								1, 29));
			} else {
				activity.dayWheel
						.setAdapter(new NumericWheelAdapter(
								1, 28));
			}
		}
	}

}
