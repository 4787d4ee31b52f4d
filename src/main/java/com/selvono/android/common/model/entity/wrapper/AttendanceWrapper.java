/*
 * Holds one Attendance in response, next to the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Attendance;

public class AttendanceWrapper extends EntityWrapper {
	private Attendance response;

	public Attendance getResponse() {
		return response;
	}

	public void setResponse(Attendance response) {
		this.response = response;
	}

}
