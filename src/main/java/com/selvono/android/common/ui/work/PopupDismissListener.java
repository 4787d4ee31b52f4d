/*
 * Whenever the attached dialog is dismissed, by any route, this listener asks the setting item
 * given at construction to reset itself if it is empty. As a result, one listener class can serve
 * any setting item of the leave form.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

class PopupDismissListener implements DialogInterface.OnDismissListener {
    final LeaveApplyFormView owner;
    
    private final ApplicationSettingItemView settingItem;
    
    PopupDismissListener(LeaveApplyFormView owner, ApplicationSettingItemView settingItem) {
        this.owner = owner;
        this.settingItem = settingItem;
    }

	@Override
	public void onDismiss(DialogInterface dialog) {
		settingItem.resetIfEmpty();
	}

}
