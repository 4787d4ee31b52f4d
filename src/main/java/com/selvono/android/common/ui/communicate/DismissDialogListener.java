/*
 * Button handler for the no-storage alert built by the voice recording controller; pressing the
 * button only closes that dialog.
 */
package com.selvono.android.common.ui.communicate;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final VoiceRecordController owner;

	public DismissDialogListener(VoiceRecordController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
