/*
 * Handles a tap on a leave form setting item by hiding the soft keyboard for the tapped view and
 * then asking the owning form to show its end picker.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

class ApplicationSettingClickListener implements ApplicationSettingItemView.ItemClickListener {
    final LeaveApplyFormView owner;
    
    ApplicationSettingClickListener(LeaveApplyFormView owner) {
        this.owner = owner;
    }

	@Override
	public void onItemClick(View view) {
		UIHelper.hideKeyboard(view);
		owner.showEndPicker();
	}

	
}
