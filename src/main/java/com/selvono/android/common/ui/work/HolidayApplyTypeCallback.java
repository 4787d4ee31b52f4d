/*
 * Callback for the leave-type request. It fills HolidayActivity.applyTypes and typeNames in the
 * same order, so one menu position indexes both.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ApplyType;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Keeps the leave types and their names for the type menu, then closes the loading dialog. With no
 * types (failure or empty answer) typeNames is empty, and the type row shows a toast instead.
 */
class HolidayApplyTypeCallback implements Callback<ApplyTypeWrapper> {
	final HolidayActivity activity;

	HolidayApplyTypeCallback(HolidayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApplyTypeWrapper result) {
		// A null wrapper or a null response becomes an empty list, so the loop below and later
		// size checks never meet null.
		activity.applyTypes = result == null || result.getResponse() == null
				? new ArrayList<ApplyType>() : result.getResponse();
		activity.typeNames = new String[activity.applyTypes.size()];
		for (int i = 0; i < activity.typeNames.length; i++) {
			activity.typeNames[i] = activity.applyTypes.get(i).getName();
		}
		// isLoaded is set only here; onFailure resets typeNames but leaves isLoaded and applyTypes
		// as they were.
		activity.isLoaded = true;
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(String msg) {
		activity.typeNames = new String[0];
		activity.loadingDialog.dismiss();
		ToastUtils.showToast(activity.context, ErrorMessageUtils.getErrorMessage(msg));
	}
}
