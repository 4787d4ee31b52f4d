/*
 * Keeps BirthdayActivity's day wheel in step with its month wheel. Each month change swaps in a
 * day adapter of 31, 30, 29 or 28 days. The choice comes from the activity's long and short month
 * lists and, for the remaining month, from the year wheel.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.ui.widget.wheelview.NumericWheelAdapter;
import com.selvono.android.common.ui.widget.wheelview.WheelView;

class BirthdayMonthListener implements
        com.selvono.android.common.ui.widget.wheelview.OnWheelChangedListener {

    final BirthdayActivity activity;

    BirthdayMonthListener(BirthdayActivity birthdayActivity) {
        this.activity = birthdayActivity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldItem, int newItem) {
        // Wheel items are zero-based, so item 0 is looked up as "1" in the month lists, which are
        // searched with strings.
        if (activity.longMonths.contains(String.valueOf(1 + newItem))) {
            activity.dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (this.activity.shortMonths.contains(String
                .valueOf(1 + newItem))) {
            this.activity.dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
        } else if ((this.activity.yearWheel.getCurrentItem() + BirthdayActivity.minYear) % 4 == 0
                && (this.activity.yearWheel.getCurrentItem() + BirthdayActivity.minYear) % 100 != 0
                || (this.activity.yearWheel.getCurrentItem() + BirthdayActivity.minYear) % 400 == 0) {
            // February in a leap year
            this.activity.dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
        } else {
            this.activity.dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
        }
    }

}
