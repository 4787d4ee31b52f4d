/*
 * Mirrors update-download progress into the notification built by UpdateChecker. Each callback
 * updates the bar and the percentage text on the shared RemoteViews, then reposts under id 2, the
 * id UpdateChecker posts and UpdateDownloadCallback cancels.
 */
package com.selvono.android.common.ui;

import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.tongshiquan.R;

/**
	 * 下载的进度条状态
	 *
	 */
	class DownloadProgressListener extends DownloadProgress{
		final UpdateChecker updateChecker;
		DownloadProgressListener(UpdateChecker updateChecker){
			this.updateChecker = updateChecker;
		}
		@Override
		public void onProgress(long total, long current) {
			// 如果通知已经被销毁了，不能再刷新通知
			if (updateChecker.downloadNotification == null
					|| updateChecker.notificationManager == null) {
				// The download is requested before UpdateChecker sets these fields, so early
				// progress calls also end here.
				return;
			}
			updateChecker.downloadNotification.contentView.setProgressBar(
					R.id.update_download_pb, (int) total, (int) current, false);
			// Worked: total 2000 and current 500 give 500*100/2000 = 25%. The long arithmetic
			// keeps current*100 from overflowing int, and a zero total shows 0% rather than
			// dividing by zero.
			int percent = total > 0 ? (int) (current * 100 / total) : 0;
			updateChecker.downloadNotification.contentView.setTextViewText(
					R.id.update_download_pb_value, percent + "%");

			updateChecker.notificationManager.notify(2,
					updateChecker.downloadNotification);
		};
	}
