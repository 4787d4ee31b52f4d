package com.selvono.android.common.ui.communicate;

import android.os.Handler;
import android.os.Message;

class RecordTimeoutHandler extends Handler {
	final VoiceRecordController owner;

	public RecordTimeoutHandler(VoiceRecordController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.pressToTalkView.setText("按住 说话");
		if (owner.popupWindow.isShowing()) {
			owner.popupWindow.dismiss();
		}
		owner.recording = false;
		owner.recorder.stop();
		owner.recorder.release();
		owner.recorder = null;
		// The message is sent once the recorder has stopped, so the file is complete, and before
		// voiceSeconds is reset, because the sent length is read from it.
		owner.sendVoiceMessage();
		owner.voiceSeconds = 0;
		super.handleMessage(msg);
	}
}
