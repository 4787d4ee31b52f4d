package com.selvono.android.common.ui.work;

import android.view.View;

class ApplicationSubmitClickListener implements View.OnClickListener {

    ApplicationSubmitClickListener(CreateApplicationActivity activity) {
		this.activity = activity;
	}

	final CreateApplicationActivity activity;


    @Override
    public void onClick(final View v) {
    	// Delegates straight to initFooters, which validates and submits. The clicked view is not
    	// examined.
    	activity.initFooters();
    }
}
