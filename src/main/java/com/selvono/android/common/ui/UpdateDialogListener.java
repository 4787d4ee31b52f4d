/*
 * Confirm action of the update dialog: it clears the new-version flag, cancels the dialog, and
 * then starts the download with its progress notification through UpdateChecker.
 */
package com.selvono.android.common.ui;

import android.content.DialogInterface;

/**
	 * 对话框的确认事件
	 *
	 */
	 class UpdateDialogListener implements DialogInterface.OnClickListener {
		final UpdateChecker updateChecker;
		
		UpdateDialogListener(UpdateChecker updateChecker){
			this.updateChecker = updateChecker;
		}
		
		@Override
		public void onClick(DialogInterface arg0, int which) {
			updateChecker.setHasNewVersion(false);
			arg0.cancel();
			updateChecker.showDownloadNotification();
		}
	}
