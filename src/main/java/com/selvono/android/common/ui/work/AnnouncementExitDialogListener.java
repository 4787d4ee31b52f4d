/*
 * Confirms leaving the announcement editor: the dialog is dismissed first, then the activity's
 * back handling runs, with the same result as pressing back.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class AnnouncementExitDialogListener implements android.content.DialogInterface.OnClickListener {

    AnnouncementExitDialogListener(CreateAnnouncementActivity activity) {
		this.activity = activity;
	}

    final CreateAnnouncementActivity activity;


	@Override
	public void onClick(DialogInterface arg0, int arg1) {

        arg0.dismiss();

        // 退出
        activity.onBackPressed();
		
	}
    
}
