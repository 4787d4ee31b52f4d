/*
 * Holds a list of AttendanceDetail records in response, next to the meta, position and totalsize
 * fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.AttendanceDetail;

import java.util.List;

public class AttendanceListWrapper extends EntityWrapper {
	
	private List<AttendanceDetail> response;

	public List<AttendanceDetail> getResponse() {
		return response;
	}

	public void setResponse(List<AttendanceDetail> response) {
		this.response = response;
	}
	
}
