/*
 * Sends one attendance id to owner.service.cancelAttendance when doInBackground runs and returns
 * the resulting EntityWrapper. AttendanceProvider.checkIn creates this task.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetAttendanceEntityTask extends BaseLoader {

	private final int id;
	final AttendanceProvider owner;
	GetAttendanceEntityTask(AttendanceProvider owner,Activity activity,Callback callback,int id) {
		super(activity, callback);
		this.owner = owner;
		this.id = id;
	}

	@Override
	public Object doInBackground() {
		return loadAttendanceEntityTask();
	}
	
	/**
	 * No other state is read; id is the only request input besides owner.
	 */
	public EntityWrapper loadAttendanceEntityTask(){
        return owner.service.cancelAttendance(id);
	}

}
