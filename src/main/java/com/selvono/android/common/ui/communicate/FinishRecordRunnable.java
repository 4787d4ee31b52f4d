/*
 * Finishes a voice recording 200 ms after the finger lifts, using the release event to decide the
 * outcome. It stops the timer, resets the button, closes the popup and frees the recorder, then
 * deletes, rejects or sends the clip.
 */
package com.selvono.android.common.ui.communicate;

import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.selvono.android.tongshiquan.R;

class FinishRecordRunnable implements Runnable {
	final VoiceTouchListener owner;
	private final MotionEvent event;

	public FinishRecordRunnable(VoiceTouchListener owner, MotionEvent event) {
		super();
		this.owner = owner;
		this.event = event;
	}

	@Override
	public void run() {
		owner.owner.timing = false;

		// At 60 seconds the timeout handler has already stopped and sent the clip, so this path
		// only handles shorter recordings.
		if (owner.owner.voiceSeconds < 60) {
			owner.owner.pressToTalkView.setSelected(false);
			owner.owner.pressToTalkView.setText(R.string.pressed_to_talk);
			owner.owner.popupWindow.dismiss();
			owner.owner.recording = false;
			if (owner.owner.recorder != null) {
				owner.owner.recorder.stop();
				owner.owner.recorder.release();
				owner.owner.recorder = null;
			}

			Log.e("sdsda", event.getRawY() + "");
			// Lifting more than 30 px above the press point cancels; with startY 800, a release at
			// 760 deletes the file.
			if (event.getRawY() < owner.owner.startY - 30) {
				// 取消录音，并删除录音文件
				if (owner.owner.outputFile != null) {
					owner.owner.outputFile.delete();
				}
			} else {
				// A clip of one second or less shows the too-short warning, which
				// DismissDialogThread closes after one second; a 5-second clip is sent with length
				// 5.
				if (owner.owner.voiceSeconds <= 1) {
					owner.owner.micHintView.setText(R.string.activity_chatCommunicationTimeShort);
					owner.owner.micHintView.setBackgroundResource(0);
					owner.owner.micPicView.setBackgroundResource(R.drawable.voice_to_short);
					owner.owner.micNoiseView.setVisibility(View.GONE);
					owner.owner.popupWindow.showAtLocation(owner.owner.mainLayout, Gravity.CENTER, 0, 0);
					owner.owner.new DismissDialogThread().start();
				} else if (owner.owner.voiceSeconds <= 60) {
					owner.owner.popupWindow.dismiss();
					owner.owner.sendVoiceMessage();
				}
			}
		}
	}
}
