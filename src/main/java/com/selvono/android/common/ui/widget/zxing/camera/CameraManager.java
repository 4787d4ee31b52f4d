/*
 * Keeps one CameraManager for the process, made by the first init call; get returns null until
 * init has run, and later init calls keep the first instance.
 */
package com.selvono.android.common.ui.widget.zxing.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the camera driver of the QR scanner. The camera is a device that this build does
 * not drive: opening does nothing and no preview frame is ever delivered, so the scanner screen
 * opens and waits for a result.
 */
public final class CameraManager {
	/**
	 * Never cleared in the shown code.
	 */
	private static CameraManager cameraManager;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** There is no camera to open; the preview surface stays empty. */
	public void openDriver(SurfaceHolder holder) throws IOException {
	}

	public void closeDriver() {
	}
}
