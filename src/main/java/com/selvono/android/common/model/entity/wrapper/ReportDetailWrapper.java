/*
 * Holds one ReportEntity in response, with the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ReportEntity;

public class ReportDetailWrapper extends EntityWrapper {

    private ReportEntity response;

    public ReportEntity getResponse() {
        return response;
    }

    public void setResponse(ReportEntity response) {
        this.response = response;
    }
}
