package com.selvono.android.common.ui.work;

import android.view.View;

class ApplicationBackClickListener implements View.OnClickListener {

    ApplicationBackClickListener(CreateApplicationBase activity) {
		this.base = activity;
	}

	final CreateApplicationBase base;


    @Override
    public void onClick(final View v) {
        // Routes the button through onBackPressed, so the activity's own back handling applies.
        base.onBackPressed();
    }
}
