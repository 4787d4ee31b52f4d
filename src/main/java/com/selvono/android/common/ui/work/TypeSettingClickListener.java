/*
 * Click handler for the leave form's type item; it opens the type picker for the form's own type
 * item.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

class TypeSettingClickListener implements ApplicationSettingItemView.ItemClickListener {
    final LeaveApplyFormView form;

    TypeSettingClickListener(LeaveApplyFormView form) {
        this.form = form;
    }


    @Override
    public void onItemClick(View v) {
        form.showTypePicker(form.typeItem);
    }
}
