/*
 * Confirms leaving the app: whichever button is pressed, it broadcasts the app's finish action to
 * listening activities and then calls MainActivity.exitApp.
 */
package com.selvono.android.common.ui;

import android.content.DialogInterface;
import android.content.Intent;

class ExitDialogListener implements DialogInterface.OnClickListener {
		
		final MainActivity mainActivity;
		
		ExitDialogListener(MainActivity mainActivity){
			this.mainActivity = mainActivity;
		}
		
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			mainActivity.sendBroadcast(new Intent("com.selvono.android.finish"));
			MainActivity.exitApp();
		}
	}
