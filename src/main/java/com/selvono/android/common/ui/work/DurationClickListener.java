/*
 * Click handler for the leave form's duration item; it opens the soft keyboard for that item if
 * the keyboard is hidden, so the hours can be typed.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;
import com.selvono.android.common.utils.UIHelper;

class DurationClickListener implements ApplicationSettingItemView.ItemClickListener {
    final LeaveApplyFormView form;

    DurationClickListener(LeaveApplyFormView form) {
        this.form = form;
    }


    @Override
    public void onItemClick(View v) {
        UIHelper.showKeyboardIfHidden(v, form.activity);
    }

}
