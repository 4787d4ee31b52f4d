/*
 * Drives the talk button through a press gesture. Each event first calls the activity's
 * stopPlayback, and a disabled recorder shows the alert instead. A press vibrates, plays the cue
 * and starts recording once the cue completes; a move switches the popup between send and cancel
 * hints; a release finishes the clip 200 ms later.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selvono.android.tongshiquan.R;

class VoiceTouchListener implements View.OnTouchListener {

	final VoiceRecordController owner;
	public VoiceTouchListener(VoiceRecordController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.activity.stopPlayback();
		if (!owner.canRecord) {
			owner.dialog.show();
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.startY = event.getRawY();
			owner.voiceSeconds = 0;
			Vibrator vibrator = (Vibrator) owner.activity.getSystemService(Service.VIBRATOR_SERVICE);
			vibrator.vibrate(new long[] {50, 50, 0, 50, 50}, -1);
			// The cue player is created once and reused on later presses.
			if (owner.player != null) {
				owner.player.start();
			} else {
				owner.player = MediaPlayer.create(owner.activity.getApplicationContext(), R.raw.recrod);
				owner.player.start();
			}
			owner.player.setOnCompletionListener(new RecordCompletionListener(this));
			break;

		case MotionEvent.ACTION_MOVE:
			Log.e("sdsda", event.getRawY() + "");
			// More than 30 px above the press point is the cancel zone; with startY 800, a finger
			// at 760 shows the cancel hint and hides the level image.
			if (event.getRawY() < owner.startY - 30) {
				owner.micHintView.setText(R.string.activity_chatcommunicationdialog_cancelhint);
				owner.micHintView.setBackgroundResource(R.drawable.rcd_cancel_bg);
				owner.micPicView.setBackgroundResource(R.drawable.rcd_cancel_icon);
				owner.micNoiseView.setVisibility(View.GONE);
			} else {
				owner.micHintView.setText(R.string.activity_chatcommunicationdialog_sendhint);
				owner.micHintView.setBackgroundResource(0);
				owner.micPicView.setBackgroundResource(R.drawable.voice_rcd_hint);
				owner.micNoiseView.setVisibility(View.VISIBLE);
			}

			break;

		case MotionEvent.ACTION_UP:
			// The release event is passed along because its Y decides cancel or send.
			new Handler().postDelayed(new FinishRecordRunnable(this, event), 200);

			break;
		}

		// Returning true keeps this view receiving the move and up events of the gesture.
		return true;
	}
}
