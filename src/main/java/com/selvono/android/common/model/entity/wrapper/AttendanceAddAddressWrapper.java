/*
 * Holds one AttendanceAddAddressEntity in response, next to the meta, position and totalsize
 * fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.AttendanceAddAddressEntity;

public class AttendanceAddAddressWrapper extends EntityWrapper{
    private AttendanceAddAddressEntity response;

	public AttendanceAddAddressEntity getResponse() {
		return response;
	}

	public void setResponse(AttendanceAddAddressEntity response) {
		this.response = response;
	}
}
