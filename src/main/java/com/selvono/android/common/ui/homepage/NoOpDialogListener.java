/*
 * Dialog button listener for EditPersonalInfoActivity whose click does nothing, for dialogs that
 * need a listener but no action.
 */
package com.selvono.android.common.ui.homepage;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

	final EditPersonalInfoActivity activity;

	NoOpDialogListener(EditPersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do; the dialog simply closes.
	}

}
