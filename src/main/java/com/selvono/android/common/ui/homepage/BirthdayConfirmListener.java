/*
 * Returns the birthday picked in BirthdayActivity to its caller as a "date" extra with RESULT_OK
 * (-1), then finishes the activity.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;
import android.view.View;

class BirthdayConfirmListener implements  View.OnClickListener {
    final BirthdayActivity activity;
   
    BirthdayConfirmListener(BirthdayActivity birthdayActivity) {
          this.activity = birthdayActivity;
    }
    
	@Override
	public void onClick(View view) {
		 Intent intent = new Intent();
	        // Values are joined without padding, so year 1990, month 5 and day 3 give "1990-5-3
	        // 00:00:00".
	        intent.putExtra("date", String.valueOf(this.activity.year) + "-"
	                + this.activity.month + "-" + this.activity.day + " 00:00:00");
	        activity.setResult(-1, intent);
	        activity.finish();
	}

}
