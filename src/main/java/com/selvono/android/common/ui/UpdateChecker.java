/*
 * Turns a version-check result into an update prompt, then into a download with a progress
 * notification. checkUpdate derives the update type: 0 shows an up-to-date toast, while 1
 * (optional) and 2 (forced) show a dialog whose confirm listener starts the download through the
 * update API. The notification fields set by showDownloadNotification are shared with
 * DownloadProgressListener and UpdateDownloadCallback, which refresh or cancel notification id 2.
 * A "has new version" flag is kept in shared preferences.
 */
package com.selvono.android.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.UpdateEntity;
import com.selvono.android.common.model.entity.wrapper.UpdateWrapper;
import com.selvono.android.common.model.util.AppInfo;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.CustomDialog;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

public class UpdateChecker {
		/**
		 * Used for the type check, the toast, the dialog and the download. The activity passed to
		 * checkUpdate supplies only the button strings.
		 */
		Activity activity;
		/**
		 * Both fields stay null until showDownloadNotification runs, and the listeners null-check
		 * them before touching the notification.
		 */
		NotificationManager notificationManager = null;
		Notification downloadNotification = null;
		private CustomDialog.AlertDialogBuilder progressView = null;
		private Dialog updateDialog = null;
		private boolean dialogShown = false;
		
		public UpdateChecker(Activity activity){
			this.activity = activity;
		}
		
		/**
		 * Only the wrapper's inner entity is used; UpdateCheckCallback calls this only with a
		 * non-null wrapper.
		 */
		public void checkUpdate(final Activity activity, UpdateWrapper data) {
			checkVersion(data.getResponse(), activity);
		}

		private void checkVersion(UpdateEntity update, final Activity activity) {
			int updateType = AppInfo.getUpdateType(this.activity, update);
			// Type 0 ends with the up-to-date toast and shows no dialog.
			if (updateType == 0) {
				ToastUtils.showToast(this.activity, "已是最新版本！");
			} else {
				showUpdateDialog(update, updateType, activity);
			}
		}
		
		/**
		 * 显示下载的进度通知条
		 */
		final void showDownloadNotification() {
			// The download is requested before the notification fields are set, so the progress
			// listener and the completion callback skip their work until the fields exist.
			AppModel.getInstance().getUpdateApi().downloadUpdate(activity, new UpdateDownloadCallback(this), new DownloadProgressListener(this));
			notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
			downloadNotification = new Notification(R.drawable.app_icon, "正在下载同事圈...",
					System.currentTimeMillis());
			RemoteViews contentView = new RemoteViews(activity.getPackageName(),
					R.layout.check_update_download);
			// The notification starts at 0 of 100 and 0%, and DownloadProgressListener later
			// replaces the maximum with the real byte total.
			downloadNotification.contentView = contentView;
			downloadNotification.contentView.setProgressBar(
					R.id.update_download_pb, 100, 0, false);
			downloadNotification.contentView.setTextViewText(
					R.id.update_download_pb_value, 0 + "%");
			// The content intent wraps an Intent with no target, using request code 0 and no
			// flags.
			Intent intent = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(activity, 0,
					intent, 0);
			downloadNotification.contentIntent = contentIntent;
			// Id 2 ties this notification to the refreshes in DownloadProgressListener and the
			// cancel in UpdateDownloadCallback.
			notificationManager.notify(2, downloadNotification);
		}
		
		private void showUpdateDialog(UpdateEntity updateEntity, int updateType, final Activity activity) {
			// The flag is set before the type switch, so it becomes true even for a type that
			// returns without a dialog.
			setHasNewVersion(true);
			String mPositive;
			String mNeutral;
			// Type 1 takes its button labels from the update-now and later strings, and type 2
			// from the forced-update and cancel strings.
			switch (updateType) {
				case 1:
					mPositive = activity.getString(R.string.updata_yes);
					mNeutral = activity.getString(R.string.updata_later);
					break;
				case 2:
					mPositive = activity.getString(R.string.updata_forced);
					mNeutral = activity.getString(R.string.cancel);
					break;
				default:
					return;
			}
			StringBuilder newBuilder = new StringBuilder();
			
			// Worked: version "2.1" and change log "fixes" build the message as the version line,
			// a newline, the change-log line and a final newline.
			String version ="最新版本："+ updateEntity.getVersion();
			
			newBuilder.append(version);

			// The builder already holds the version prefix, so this check passes and the newline
			// is always added.
			if (!StringUtil.isEmpty(newBuilder.toString())) {
				newBuilder.append("\n");
			}
			newBuilder.append("更新内容：" + updateEntity.getChangeLog());

			if (!StringUtil.isEmpty(newBuilder.toString())) {
				newBuilder.append("\n");
			}
			
			// UpdateDialogListener clears the flag and starts the download.
			// ForcedUpdateClickListener receives the type, so its button on a forced prompt
			// finishes all activities instead of only closing the dialog.
			UIHelper.showCustomDialog(this.activity, mPositive, newBuilder.toString(), "确认", new UpdateDialogListener(this),
					new ForcedUpdateClickListener(this, updateType), false);
		}
		
		/**
		 * Stored under "isHasNewVersion"; it is cleared on no update, on a failed check and when
		 * the download is accepted.
		 */
		public void setHasNewVersion(boolean isHasNewVersion) {
			PrefsManager.getInstance().getSharePrefs().putValue("isHasNewVersion", Boolean.valueOf(isHasNewVersion));
		}

		/**
		 * Reads the value written by setHasNewVersion under the same key.
		 */
		public boolean hasNewVersion() {
			return (Boolean) PrefsManager.getInstance().getSharePrefs().getValue("isHasNewVersion", 2);
		}
	}
