/*
 * Handles a tap in the address list: the entry at the tapped position goes to the listener stored
 * by ChooseAddressActivity.start, then the screen closes.
 */
package com.selvono.android.common.ui.base.map;

import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseAddressActivity activity;

	AddressItemClickListener(ChooseAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChooseAddressActivity.selectListener.onAddressSelected(activity.addressList.get(position));
		activity.finish();
	}
}
