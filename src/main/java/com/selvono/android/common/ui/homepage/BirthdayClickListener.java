/*
 * On click, sends the birthday picked on the activity's wheels to the profile service, and the
 * activity's save callback handles the reply.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.utils.UIHelper;

class BirthdayClickListener implements View.OnClickListener {

	final BirthdayActivity activity; 
	
	BirthdayClickListener(BirthdayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Year 1990, month 3 and day 7 give the unpadded string "1990-3-7 00:00:00" before
		// parsing.
		activity.profileService.updateBirthday(activity,
				activity.saveCallback,
				UIHelper.parseDateTime(new StringBuilder()
				.append(activity.year).append("-")
				.append(activity.month).append("-")
				.append(activity.day)
				.append(" 00:00:00").toString()));
	}

}
