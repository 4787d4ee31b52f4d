/*
 * Appends geocoded places after the existing rows of the owning ChooseAddressActivity, refreshes
 * its adapter and removes the list footer; onNoResult leaves the list unchanged.
 */
package com.selvono.android.common.ui.base.map;

import com.selvono.android.common.model.entity.ChoiceAddressEntity;

import java.util.ArrayList;

class PoiListListener implements GeocodeHelper.GeocodeCallback {
	final ChooseAddressLocationListener listener;

	PoiListListener(ChooseAddressLocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onResult(ArrayList<ChoiceAddressEntity> results) {
		listener.activity.addressList.addAll(results);
		listener.activity.adapter.notifyDataSetChanged();
		listener.activity.listLoadHelper.removeFooter();
	}

	@Override
	public void onNoResult() {
	}
}
