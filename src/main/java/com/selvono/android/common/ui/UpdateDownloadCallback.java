/*
 * Ends the update download started by UpdateChecker. Both outcomes remove notification id 2 when
 * the manager was set. Success also clears the "version" entry in the "checkUpAppVersion"
 * preferences, and failure shows a download-failed toast.
 */
package com.selvono.android.common.ui;

import android.content.SharedPreferences;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class UpdateDownloadCallback implements Callback<Void> {
		final UpdateChecker updateChecker;

		UpdateDownloadCallback(UpdateChecker updateChecker){
			this. updateChecker = updateChecker;
		}
		
		@Override
		public void onSuccess(Void t) {
			// The preference reset sits inside the null check, so it is skipped if the
			// notification was never created.
			if (updateChecker.notificationManager != null) {
				updateChecker.notificationManager.cancel(2);
				// Mode 0 is Context.MODE_PRIVATE.
				SharedPreferences setting = updateChecker.activity.getSharedPreferences(
						"checkUpAppVersion", 0);

				SharedPreferences.Editor editor = setting.edit();
				editor.putString("version", "");
				editor.commit(); // 提交修改
			}
		}

		@Override
		public void onFailure(String msg) {
			if (updateChecker.notificationManager != null) {
				// The toast below is shown even when there was no notification to cancel.
				updateChecker.notificationManager.cancel(2);
			}
			ToastUtils
					.showToast(updateChecker.activity, "下载失败");
		}
	}
