/*
 * Handles the update dialog's second button. For a forced update (type 2) it finishes every
 * activity through BaseActivity; for any other type it only dismisses the dialog.
 */
package com.selvono.android.common.ui;

import android.content.DialogInterface;

import com.selvono.android.common.ui.base.BaseActivity;

class ForcedUpdateClickListener implements DialogInterface.OnClickListener {
		final UpdateChecker updateChecker;
		private final int updateType;
		
		ForcedUpdateClickListener(UpdateChecker updateChecker,int updateType)
		{
			this.updateChecker = updateChecker;
			this.updateType = updateType;
		}

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			// Type 1, and any value other than 2, takes the dismiss branch.
			if (updateType == 2) {
				BaseActivity.finishAll();
			} else {
				arg0.dismiss();
			}
		}
	}
