/*
 * Fills EditPersonalAreaActivity's cities list from a city-list response and refreshes
 * areaAdapter; a failure toasts the message it receives.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CityInfoListWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CityListCallback implements Callback<CityInfoListWrapper> {

	final EditPersonalAreaActivity activity;

	CityListCallback(EditPersonalAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(CityInfoListWrapper result) {
		// The list is cleared before the check, so a null or empty response leaves it empty, and
		// the adapter is only notified when items were added.
		activity.cities.clear();
		if (result != null && result.getResponse() != null
				&& result.getResponse().size() > 0) {
			activity.cities.addAll(result.getResponse());
			activity.areaAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		ToastUtils.show(activity.context, errorMessage);
	}

}
