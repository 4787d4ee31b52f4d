/*
 * Click handler that opens CreateApplicationActivity for the type id of the loaded applyDetail, so
 * applyDetail must already be set when clicked.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class ApplyDetailCreateClickListener implements View.OnClickListener {
	
	final ApplyDetailActivity applyDetailActivity;
	
	ApplyDetailCreateClickListener(ApplyDetailActivity activity)
	{
		this.applyDetailActivity = activity;
	}
	@Override
	public void onClick(View v) {
		CreateApplicationActivity.launch(applyDetailActivity.activity, applyDetailActivity.applyDetail.getTypeId());
	}

}
