/*
 * Runs a camera preview that decodes QR codes and opens whatever the scanned text points to.
 * onResume either opens the camera at once, if the preview surface already exists, or waits for
 * surfaceCreated; both paths go through initCamera, which opens CameraManager and creates the
 * CaptureActivityHandler. onPause quits the handler and closes the camera, so the two are always
 * rebuilt together on the next resume. handleDecodeResult takes a decoded Result and routes it to
 * a circle, group or public chat screen, or to a web page. It then finishes the activity.
 */
package com.selvono.android.common.ui.communicate;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.circle.CircleInfoActivity;
import com.selvono.android.common.ui.circle.WebViewActivity;
import com.selvono.android.common.ui.group.GroupInfoActivity;
import com.selvono.android.common.ui.widget.zxing.camera.CameraManager;
import com.selvono.android.common.ui.widget.zxing.decoding.CaptureActivityHandler;
import com.selvono.android.common.ui.widget.zxing.decoding.InactivityTimer;
import com.selvono.android.common.ui.widget.zxing.view.ViewfinderView;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Scans a QR code and opens the circle, group or link it encodes.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback,View.OnClickListener {

	/**
	 * Exists only while the camera is open: initCamera creates it and onPause quits and nulls it.
	 * getHandler therefore returns null before the camera opens and after a pause.
	 */
	private CaptureActivityHandler handler;
	private ViewfinderView viewfinder;
	/**
	 * True from surfaceCreated until surfaceDestroyed. onResume reads it to choose between opening
	 * the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every resume from the ringer mode. It gates both building the MediaPlayer and
	 * starting it.
	 */
	private boolean playBeep;

	private boolean vibrate;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		CameraManager.init(getApplication());
		initViews();
	}

	private void initViews() {
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		helper.setTitle("二维码");
		helper.setLeftClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;

		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Only the normal ringer mode allows the beep. Silent and vibrate modes mute it, but
		// vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}

		initBeepSound();

		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quit();
			handler = null;
		}

		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * Handles the scan result
	 */
	public void handleDecodeResult(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String text = result.getText();// 获取扫描的文本信息
		if (StringUtil.isEmpty(text)) {
			ToastUtils.show(context, "Scan failed!");
		} else {
			// The value 2 routes to plain link handling. Text that lacks either "ischat" or
			// "circleid" keeps these defaults and is treated as a possible URL.
			int ischat = 2;
			int circleid = 0;
			
			int iscircle=2;
			
			if (text.contains("ischat")&& text.contains("circleid")) {
				// Integer.parseInt throws NumberFormatException on null or non-numeric input, so a
				// missing or bad parameter forces iscircle back to 2. A result whose ischat and
				// circleid parse but whose iscircle does not is also handled as a link.
				try {
					ischat=Integer.parseInt(BitmapUtils.getUrlParam(text, "ischat"));
					circleid=Integer.parseInt(BitmapUtils.getUrlParam(text, "circleid"));// 群id
					iscircle=Integer.parseInt(BitmapUtils.getUrlParam(text, "iscircle"));//是否为贴吧 1为贴吧,0为群聊，2为其他
				} catch (NumberFormatException e) {
					iscircle = 2;
				}
			}
			// For example, values ischat 0, circleid 15 and iscircle 0 open GroupInfoActivity for
			// 15. ischat 1 opens the public chat group screen, and any other ischat falls back to
			// link handling.
			if(iscircle==1){//贴吧
				CircleInfoActivity.start(CaptureActivity.this,circleid,null );
			}else if (iscircle==0) {//群聊
				if (ischat == 0) {
					GroupInfoActivity.start(CaptureActivity.this, circleid,null);
				} else if (ischat == 1) {
					PubliChatGroupInfoActivity.start(CaptureActivity.this, circleid);
				} else {
					this.handleScannedText(text);
				}
			}else {
				this.handleScannedText(text);
			}
		}
		// Runs after every result: the failure toast, a started screen or the link check. The
		// scanner therefore always closes after one scan.
		finish();
	}

	private void handleScannedText(String text) {
		Pattern pattern = Pattern.compile("^(https?|ftp)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
		Matcher matcher = pattern.matcher(text);

		if (matcher.matches()) {
			WebViewActivity.start(CaptureActivity.this, text);
		} else {
			ToastUtils.show(context, "不是有效的链接");
		}
	}

	/**
	 * If the camera cannot be opened, the method returns without creating a handler, so no
	 * decoding runs until a later resume.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// onPause nulls the handler, so a fresh one is built once per camera opening.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume registers the callback again instead of using a surface
		// that no longer exists.
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	public ViewfinderView getViewfinderView() {
		return viewfinder;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_2d_capture;
	}

	private void initBeepSound() {
		// The player is built once and reused across resumes. It is skipped entirely when playBeep
		// is false at that time.
		if (playBeep && mediaPlayer == null) {
			// Makes the hardware volume keys act on the music stream that the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				// Both channels play at 10% of the stream volume.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed setup leaves no player, so playBeepAndVibrate plays no sound but still
				// vibrates.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Each scan result vibrates for 200 milliseconds.
			vibrator.vibrate(200L);
		}
	}

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new LoopOnCompletionListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left:
			finish();
			break;
		}
	}

}
