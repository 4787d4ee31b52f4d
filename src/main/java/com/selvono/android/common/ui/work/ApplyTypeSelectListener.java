/*
 * Applies an apply type picked from a list to one setting item. The type's id is stored as the
 * item's tag and its name is shown as the item's value.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.ApplyType;
import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

class ApplyTypeSelectListener implements AdapterView.OnItemClickListener {

    final LeaveApplyFormView owner;
    
    private final ApplicationSettingItemView settingItem;

    ApplyTypeSelectListener(LeaveApplyFormView owner, ApplicationSettingItemView settingItem) {
        this.owner = owner;
        this.settingItem = settingItem;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The clicked position is used directly as the index into the form's applyTypes list, so
		// list rows must follow that list's order.
		ApplyType type = owner.applyTypes.get(position);
		settingItem.setTag(Integer.valueOf(type.getId()));
		settingItem.setValue(type.getName());
	}

}
