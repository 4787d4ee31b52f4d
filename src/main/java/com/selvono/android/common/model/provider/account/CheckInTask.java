/*
 * Queries attendance for an address: doInBackground delegates to checkInTask, which forwards
 * address, distance and type to owner.service.getAttendanceDetail and returns the
 * AttendanceWrapper unchanged.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AttendanceWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CheckInTask extends BaseLoader {
	private final String address;
	private final double distance;
	private final int type;
	final AttendanceProvider owner;
	/**
	 * AttendanceProvider.queryAttendance supplies its lng argument as distance and its int lat
	 * argument as type.
	 */
	CheckInTask(AttendanceProvider owner,Activity activity, Callback callback, String address, double distance, int type) {
		super(activity, callback);
		this.owner = owner;
		this.address = address;
		this.distance = distance;
		this.type = type;
	}

	@Override
	public Object doInBackground() {
		return checkInTask();
	}
	
	public AttendanceWrapper checkInTask(){
        return owner.service.getAttendanceDetail(address, distance, type);
	}

}
