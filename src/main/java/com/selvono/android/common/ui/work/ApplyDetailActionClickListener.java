/*
 * On click, submits an approval through the owning ApplyDetailActivity, using the TextView's text
 * as read at click time, the fixed code 4 and 0.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.TextView;

class ApplyDetailActionClickListener implements View.OnClickListener {

	private final TextView textView;
	final ApplyDetailActivity applyDetailActivity;
	
	ApplyDetailActionClickListener(ApplyDetailActivity activity, TextView tv)
	{
		this.applyDetailActivity = activity;
		textView = tv;
	}
	@Override
	public void onClick(View v) {
		applyDetailActivity.submitApproval(textView.getText().toString(), 4, 0);
	}

}
