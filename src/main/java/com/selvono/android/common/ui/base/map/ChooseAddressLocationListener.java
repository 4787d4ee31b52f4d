/*
 * Passes a location fix on to reverse geocoding. On a fix, the location goes to a new
 * GeocodeHelper along with a PoiListListener, which fills the owning ChooseAddressActivity's list.
 * A failed fix does nothing, so only the "no location" row stays.
 */
package com.selvono.android.common.ui.base.map;

import com.amap.api.location.AMapLocation;
import com.selvono.android.common.model.entity.AddressEntity;
import com.selvono.android.common.model.entity.LocationEntity;
import com.selvono.android.common.ui.base.LocationHelper;

class ChooseAddressLocationListener implements LocationHelper.LocationCallback {
	final ChooseAddressActivity activity;

	ChooseAddressLocationListener(ChooseAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocated(AMapLocation aMapLocation, LocationEntity location, AddressEntity address) {
		GeocodeHelper.getInstance(activity.context).requestAddress(location, new PoiListListener(this));
	}

	@Override
	public void onLocationFailed() {
	}
}
