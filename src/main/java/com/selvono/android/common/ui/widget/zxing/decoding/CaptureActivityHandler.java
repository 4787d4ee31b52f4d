/*
 * Passes decode results to the CaptureActivity on the thread that owns this handler. The
 * constructor asks the activity to draw its viewfinder, handleMessage forwards only
 * decode_succeeded messages, and quit drops any such messages still queued so none arrive after
 * shutdown.
 */
package com.selvono.android.common.ui.widget.zxing.decoding;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selvono.android.common.ui.communicate.CaptureActivity;
import com.selvono.android.tongshiquan.R;

import java.util.Vector;

/**
 * Hands a decoded code to the scanner screen on the main thread. A decode_succeeded message carries
 * the zxing Result. The camera stand-in delivers no frames, so nothing here decodes.
 */
public final class CaptureActivityHandler extends Handler {
	private final CaptureActivity activity;

	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			// message.obj must hold a zxing Result, and the second argument is always null here.
			activity.handleDecodeResult((Result) message.obj, null);
		}
	}

	public void quit() {
		removeMessages(R.id.decode_succeeded);
	}
}
