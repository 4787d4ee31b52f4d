/*
 * A started service that ends each start request at once and offers no binding.
 */
package com.selvono.android.colleagues.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the download of the outside document viewer app that the file test screen
 * (PersonalActivity) asks for when that app is missing: fetching and installing another app is not
 * rebuilt here, so the service stops at once.
 */
public class DownloadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// stopSelf(startId) stops the service only if this is the newest start; START_NOT_STICKY
		// keeps the system from restarting it.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
