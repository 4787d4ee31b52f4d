/*
 * On click, submits an approval through ApplyDetailActivity with the TextView's current text, the
 * code 3 and 0, unlike the action listener's code 4.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.TextView;

class ApplyDetailSecondActionClickListener implements View.OnClickListener {
	
	private final TextView textView;
	final ApplyDetailActivity applyDetailActivity;
	
	ApplyDetailSecondActionClickListener(ApplyDetailActivity activity, TextView tv)
	{
		this.applyDetailActivity = activity;
		textView = tv;
	}
	@Override
	public void onClick(View v) {
		applyDetailActivity.submitApproval(textView.getText().toString(), 3, 0);
	}

}
