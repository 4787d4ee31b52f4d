/*
 * Click handler for the leave form's start item; it hides the soft keyboard and then opens the
 * start date-time picker.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

class StartDateClickListener implements ApplicationSettingItemView.ItemClickListener {
    final LeaveApplyFormView form;

    StartDateClickListener(LeaveApplyFormView form) {
        this.form = form;
    }


    @Override
    public void onItemClick(View v) {
        UIHelper.hideKeyboard(v);
        form.showStartPicker();
    }
}
