/*
 * Sends one request to add an attendance address: the constructor captures the type, organization
 * id, address name and coordinates, and doInBackground forwards them through addAddressTask to
 * owner.service.addAttendanceAddress, returning its wrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AttendanceAddAddressWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * 添签到地址
 */
class AddAddressTask extends BaseLoader {
	private final int orgId;
	private final int type;
	private final String addressName;
	private final double latitude;
	private final double longitude;
	final AttendanceProvider owner;
	AddAddressTask(AttendanceProvider owner,Activity activity, Callback callback,int type, int orgId, String addressName,
			double latitude, double longitude) {
		super(activity, callback);
		this.owner = owner;
		
		this.type = type;
		this.orgId = orgId;
		this.addressName = addressName;
		this.latitude = latitude;
		this.longitude = longitude;

	}

	@Override
	public Object doInBackground() {
		return addAddressTask();
	}
	
	public AttendanceAddAddressWrapper addAddressTask(){
        // The argument order is type, orgId, addressName, latitude, longitude.
        // AttendanceProvider.addAttendanceAddress fills orgId from its cateType parameter and
        // addressName from its cateSource parameter.
        return owner.service.addAttendanceAddress(type, orgId, addressName, latitude, longitude);
	}
}
