/*
 * Loads attendance detail for a record id: doInBackground calls loadAttendanceDetailTask, which
 * passes id and page, in that order, to owner.service.addAttendance and returns the
 * AttendanceDetailWrapper it gives back.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AttendanceDetailWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class AttendanceDetailTask extends BaseLoader {
	private final int page;
	private final int id;
	final AttendanceProvider owner;
	/**
	 * The constructor takes id before page, the same order AttendanceProvider.loadAttendanceDetail
	 * uses.
	 */
	AttendanceDetailTask(AttendanceProvider owner,Activity activity, Callback callback, int id, int page) {
		super(activity, callback);
		this.owner = owner;
		this.id = id;
		this.page = page;
	}

	@Override
	public Object doInBackground() {
		return loadAttendanceDetailTask();
	}
	
	public AttendanceDetailWrapper loadAttendanceDetailTask(){
        return owner.service.addAttendance(id, page);
	}

}
