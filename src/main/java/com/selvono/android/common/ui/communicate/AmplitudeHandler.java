/*
 * Turns level codes posted by the recording controller's amplitude sampler into one of seven
 * microphone level images on the popup. Codes 10 through 16 pick amp1 through amp7 in order, and
 * any other code changes nothing. It runs on the looper of the thread that built it.
 */
package com.selvono.android.common.ui.communicate;

import android.os.Handler;
import android.os.Message;

import com.selvono.android.tongshiquan.R;

class AmplitudeHandler extends Handler {
	final VoiceRecordController owner;
	
	public AmplitudeHandler(VoiceRecordController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		final int what = msg.what;
		switch (what) {
		case 10:
			owner.micNoiseView.setBackgroundResource(R.drawable.amp1);
			break;
		case 11:
			owner.micNoiseView.setBackgroundResource(R.drawable.amp2);
			break;
		case 12:
			owner.micNoiseView.setBackgroundResource(R.drawable.amp3);
			break;
		case 13:
			owner.micNoiseView.setBackgroundResource(R.drawable.amp4);
			break;
		case 14:
			owner.micNoiseView.setBackgroundResource(R.drawable.amp5);
			break;
		case 15:
			owner.micNoiseView.setBackgroundResource(R.drawable.amp6);
			break;
		case 16:
			owner.micNoiseView.setBackgroundResource(R.drawable.amp7);
			break;

		default:
			break;
		}

		super.handleMessage(msg);
	}
}
