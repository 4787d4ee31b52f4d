/*
 * Holds a list of ReportEntity items in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ReportEntity;

import java.util.List;

public class ReportListWrapper extends EntityWrapper {

    private List<ReportEntity> response;

    public List<ReportEntity> getResponse() {
        return response;
    }

    public void setResponse(List<ReportEntity> response) {
        this.response = response;
    }

}
