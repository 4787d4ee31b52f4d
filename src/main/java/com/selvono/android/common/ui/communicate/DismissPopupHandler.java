/*
 * Closes the recording popup whenever any message arrives, which happens one second after a
 * too-short warning. Nothing happens if the popup is already hidden.
 */
package com.selvono.android.common.ui.communicate;

import android.os.Handler;
import android.os.Message;

class DismissPopupHandler extends Handler {
	final VoiceRecordController owner;

	public DismissPopupHandler(VoiceRecordController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
			owner.popupWindow.dismiss();
		}
		super.handleMessage(msg);
	}
}
