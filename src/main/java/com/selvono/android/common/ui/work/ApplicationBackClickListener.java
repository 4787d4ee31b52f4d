/*
 * Makes a view act as the back button for any activity by calling its onBackPressed on click.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.view.View;

class ApplicationBackClickListener implements View.OnClickListener {

    ApplicationBackClickListener(Activity activity) {
		this.base = activity;
	}

	final Activity base;


    @Override
    public void onClick(final View v) {
        base.onBackPressed();
    }
}
