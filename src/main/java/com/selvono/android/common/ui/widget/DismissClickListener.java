/*
 * A click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package com.selvono.android.common.ui.widget;

import android.app.Dialog;
import android.view.View;

/**
 * 点击关闭对话框
 */
class DismissClickListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
