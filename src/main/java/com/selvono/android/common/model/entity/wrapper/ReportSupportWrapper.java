/*
 * Holds a list of ReportSupport entries in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ReportSupport;

import java.util.List;

public class ReportSupportWrapper extends EntityWrapper {

    private List<ReportSupport> response;

    public List<ReportSupport> getResponse() {
        return response;
    }

    public void setResponse(List<ReportSupport> response) {
        this.response = response;
    }

}
