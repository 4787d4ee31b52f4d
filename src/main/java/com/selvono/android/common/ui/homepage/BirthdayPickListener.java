/*
 * Takes the date chosen in the picker, stores it on the activity and sends it to the server, where
 * BirthdayUpdateCallback handles the reply.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.ui.widget.DateTimePickerDialog;
import com.selvono.android.common.utils.UIHelper;

class BirthdayPickListener implements DateTimePickerDialog.OnDateTimeSetListener {
	final EditPersonalInfoActivity activity;
    BirthdayPickListener(
    		EditPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
    	activity.birthYear = year;
    	activity.birthMonth = month;
    	activity.birthDay = day;
    	// No zero padding is added, so picking 1990, 5, 3 gives "1990-5-3 00:00:00"; the fields
    	// are set first because the callback reads them.
    	activity.birthdayText = String.valueOf(year) + "-"
                + month + "-" + day + " 00:00:00";
        activity.dataManager.updateBirthday(activity, new BirthdayUpdateCallback(
                this),
                UIHelper.parseDateTime(activity.birthdayText));
    }
}
