/*
 * Menu click handler that stores the chosen leave type's name in typeName and its id in the type
 * view's tag, which the submit listener casts back to Integer.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.ApplyType;

/**
 * Shows the picked leave type; position indexes applyTypes, in the order of typeNames. The type id
 * goes into the type view's tag as an Integer.
 */
class HolidayApplyTypeSelectListener implements AdapterView.OnItemClickListener {
	final HolidayActivity activity;

	HolidayApplyTypeSelectListener(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ApplyType type = activity.applyTypes.get(position);
		activity.typeName = type.getName();
		// The tag is set together with the text, because submit checks only the text before
		// unboxing the tag.
		activity.typeView.setTag(Integer.valueOf(type.getId()));
		activity.typeView.setText(activity.typeName);
	}
}
