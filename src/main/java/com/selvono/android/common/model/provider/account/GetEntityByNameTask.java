/*
 * Forwards a name, an organization id and a project id to owner.service.setPunchInOutRemind and
 * returns the EntityWrapper. AttendanceProvider.updateAttendance creates this task and passes its
 * address argument as name.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class GetEntityByNameTask extends BaseLoader {
	private final int organizationId;
	private final int applicationId;
	private final String name;
	final AttendanceProvider owner;
	/**
	 * The constructor order is name, organizationId, projectId, which is also the order
	 * setPunchInOutRemind receives them in.
	 */
	GetEntityByNameTask(AttendanceProvider owner,Activity activity, Callback callback, String name, int organizationId,
			int projectId) {
		super(activity, callback);
		this.owner = owner;
		
		this.name = name;
		this.organizationId = organizationId;
		// The constructor's projectId is stored under the name applicationId. It is passed third
		// to setPunchInOutRemind.
		this.applicationId = projectId;
	}

	@Override
	public Object doInBackground() {
		return loadEntityByNameTask();
	}
	
	
	public EntityWrapper loadEntityByNameTask(){
        return owner.service.setPunchInOutRemind(name, organizationId, applicationId);
	}
}
