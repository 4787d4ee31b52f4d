/*
 * Holds one AttendanceDetail in response, next to the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.AttendanceDetail;

public class AttendanceDetailWrapper extends EntityWrapper {

    private AttendanceDetail response;

    public AttendanceDetail getResponse() {
        return response;
    }

    public void setResponse(AttendanceDetail response) {
        this.response = response;
    }

}
