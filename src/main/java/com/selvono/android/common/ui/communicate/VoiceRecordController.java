/*
 * Runs hold-to-talk voice recording for the chat screen. start builds the no-storage alert, the
 * level popup and three handlers, then attaches VoiceTouchListener to the talk button. A press
 * plays a cue, and the cue's completion starts the recorder plus a level thread and a one-second
 * timer thread, which post to the handlers. A release runs FinishRecordRunnable, and reaching 60
 * seconds stops and sends through the timeout handler. recording, timing, voiceSeconds, recorder
 * and outputFile are shared across these classes and threads.
 */
package com.selvono.android.common.ui.communicate;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.ui.widget.CustomDialog;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VoiceRecordController {

	ChatCommunicationActivity activity;

	Dialog dialog;
	TextView pressToTalkView;
	File outputFile;
	TextView micNoiseView;
	TextView micPicView;
	TextView micHintView;
	/**
	 * Cleared when the temp output file cannot be created; after that every touch shows the
	 * no-storage dialog instead of recording.
	 */
	boolean canRecord = true;
	MediaRecorder recorder;
	MediaPlayer player;
	/**
	 * Raw screen Y at the press; moving or releasing more than 30 px above it means cancel.
	 */
	float startY;
	PopupWindow popupWindow;
	LinearLayout mainLayout;
	Handler amplitudeHandler;
	Handler timeoutHandler;
	Handler cancelHandler;
	/**
	 * Whole seconds recorded, counted up by TimeCountThread and sent as the voice length.
	 */
	int voiceSeconds = 0;
	boolean recording = true;
	boolean timing = false;
	SimpleDateFormat dateFormat;
	UserDetail user;

	public VoiceRecordController(ChatCommunicationActivity activity) {
		super();
		this.activity = activity;
		// The current user is read once here and used as the sender of every voice message.
		user = AppModel.getInstance().getUserApi().getUserDetail();
		pressToTalkView = (TextView) activity.findViewById(R.id.tv_pressed_totalk);
		mainLayout = (LinearLayout) activity.findViewById(R.id.chat_mainLayout);
	}

	private void initDialog() {

		// start must run before sendVoiceMessage, which formats the send time with this.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		CustomDialog.AlertDialogBuilder builder = new CustomDialog.AlertDialogBuilder(activity);
		builder.setTitle(activity.getResources().getString(R.string.hint));
		builder.setMessage(activity.getResources().getString(R.string.p_no_sd_card));
		builder.setPositiveButton(R.string.ok, new DismissDialogListener(this)).create();
		dialog = builder.create();

		View popView = View.inflate(activity, R.layout.dialog_recroder_noice, null);

		micNoiseView = (TextView) popView.findViewById(R.id.mic_Noice);
		micPicView = (TextView) popView.findViewById(R.id.mic_pic);
		micHintView = (TextView) popView.findViewById(R.id.mic_hintMsg);

		popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);

		// Handlers made with the no-argument constructor attach to the calling thread's looper, so
		// start must run on the UI thread for the worker threads' messages to reach the views.
		initHandlers();
		pressToTalkView.setOnTouchListener(touchListener);
	}

	View.OnTouchListener touchListener = new VoiceTouchListener(this);

	private void initHandlers() {
		amplitudeHandler = new AmplitudeHandler(this);
		timeoutHandler = new RecordTimeoutHandler(this);
		cancelHandler = new DismissPopupHandler(this);
	}

	public void start() {
		initDialog();
	}

	public void startRecording() {
		recorder = new MediaRecorder();
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(0);
		recorder.setAudioEncoder(0);
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioChannels(1);
		try {
			// The temp file in the default temp directory is named from the current time in
			// milliseconds, with an .amr suffix.
			outputFile = File.createTempFile("" + System.currentTimeMillis(), ".amr");
			recorder.setOutputFile(outputFile.getAbsolutePath());
		} catch (IOException e) {
			canRecord = false;
			e.printStackTrace();
		}
	}

	/**
	 * 发送语音消息
	 */
	final void sendVoiceMessage() {
		View chatView = LayoutInflater.from(activity).inflate(R.layout.chat_right_item, null);
		ChatEntity chatMsg = new ChatEntity(new Chat());
		chatMsg.setView(chatView);
		chatMsg.setSenderIcon(user.getIcon());
		chatMsg.setSenderId(Integer.parseInt(user.getUserID()));
		chatMsg.setSenderName(user.getNickName());
		// The content is the local path of the recorded file, so the recorder must be stopped
		// before this runs.
		chatMsg.setContent(outputFile.getAbsolutePath());

		chatMsg.setStatus(1); // 状态
		chatMsg.setContentType(3); // 消息的内容格式
		String sendTime = dateFormat.format(new Date());
		if (activity.getLastSendTime() != null) {
			chatMsg.setSendTimeStr(UIHelper.formatCommentTime(sendTime, activity.getLastSendTime()));
		} else {
			chatMsg.setSendTimeStr(UIHelper.formatCommentTimeFull(sendTime));
		}
		activity.setLastSendTime(sendTime);
		// The length is read from voiceSeconds, so callers must send before resetting it.
		chatMsg.getContentChatExtraEntity().setVoiceLength(voiceSeconds);
		chatMsg.setPlay(true);

		activity.sendMessage(chatView, chatMsg);
	}

	class DismissDialogThread extends Thread {

		@Override
		public void run() {
			try {
				// Keeps the too-short warning visible for one second before the popup is closed on
				// the handler's thread.
				Thread.sleep(1000);
				cancelHandler.sendEmptyMessage(0);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			super.run();
		}

	}

	class TimeCountThread extends Thread {
		@Override
		public void run() {
			// Ends once timing or recording turns false. Each pass sleeps one second and then
			// counts it, so the timeout is posted once, when the count reaches exactly 60.
			while (recording) {
				try {
					if (timing) {
						Thread.sleep(1000);
						voiceSeconds++;
						if (voiceSeconds == 60) {
							timeoutHandler.sendEmptyMessage(0);
						}
					} else {
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			super.run();
		}
	}

	class AmplitudeThread extends Thread {

		float amplitude = 0;

		@Override
		public void run() {
			while (recording) {
				try {
					// Sampled every 100 ms and mapped in bands 2000 wide to codes 10 to 16: 5000
					// gives 12, the third level image, and values above 14000 post nothing,
					// keeping the last image.
					amplitude = recorder.getMaxAmplitude();
					if (amplitude <= 2000) {
						amplitudeHandler.sendEmptyMessage(10);
					} else if (amplitude > 2000 && amplitude <= 4000) {
						amplitudeHandler.sendEmptyMessage(11);
					} else if (amplitude > 4000 && amplitude <= 6000) {
						amplitudeHandler.sendEmptyMessage(12);
					} else if (amplitude > 6000 && amplitude <= 8000) {
						amplitudeHandler.sendEmptyMessage(13);
					} else if (amplitude > 8000 && amplitude <= 10000) {
						amplitudeHandler.sendEmptyMessage(14);
					} else if (amplitude > 10000 && amplitude <= 12000) {
						amplitudeHandler.sendEmptyMessage(15);
					} else if (amplitude > 12000 && amplitude <= 14000) {
						amplitudeHandler.sendEmptyMessage(16);
					}
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				super.run();
			}
		}
	}
}
