/*
 * Starts the actual recording only after the cue sound finishes playing. It creates and starts the
 * recorder, launches the level and timer threads, and shows the popup. Any failure resets the
 * flags and the button and frees the recorder.
 */
package com.selvono.android.common.ui.communicate;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;

import com.selvono.android.tongshiquan.R;

class RecordCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceTouchListener owner;

	public RecordCompletionListener(VoiceTouchListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		try {
			owner.owner.pressToTalkView.setSelected(true);
			owner.owner.pressToTalkView.setText(R.string.release_to_end);
			owner.owner.startRecording();
			owner.owner.recorder.prepare();
			owner.owner.recorder.start();
			// recording and timing are set before their threads start, because each thread's loop
			// runs only while its flag is true.
			owner.owner.recording = true;
			owner.owner.new AmplitudeThread().start();
			owner.owner.timing = true;
			owner.owner.new TimeCountThread().start();
			owner.owner.popupWindow.showAtLocation(owner.owner.mainLayout, Gravity.CENTER, 0, 0);

		} catch (Exception e) {
			Log.e("RecordCompletionListener", "Unable to start recording", e);
			owner.owner.recording = false;
			owner.owner.timing = false;
			owner.owner.pressToTalkView.setSelected(false);
			owner.owner.pressToTalkView.setText(R.string.pressed_to_talk);
			if (owner.owner.recorder != null) {
				owner.owner.recorder.release();
				owner.owner.recorder = null;
			}
		}
	}
}
