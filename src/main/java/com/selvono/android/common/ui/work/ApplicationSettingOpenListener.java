package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

/**
 * Forwards a tap on the setting item to UIHelper.showKeyboardIfHidden with the form's activity.
 */
class ApplicationSettingOpenListener implements ApplicationSettingItemView.ItemClickListener {
    final LeaveApplyFormView owner;
    
    ApplicationSettingOpenListener(LeaveApplyFormView owner) {
        this.owner = owner;
    }

	@Override
	public void onItemClick(View view) {
		UIHelper.showKeyboardIfHidden(view, owner.activity);
	}

}
