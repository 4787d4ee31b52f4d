/*
 * Whichever dialog button is clicked, the form's start date item is told to reset itself if it is
 * empty.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final LeaveApplyFormView owner;
    
    DialogDismissListener(LeaveApplyFormView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(DialogInterface dialog, int button) {
		owner.startDateItem.resetIfEmpty();
	}

}
