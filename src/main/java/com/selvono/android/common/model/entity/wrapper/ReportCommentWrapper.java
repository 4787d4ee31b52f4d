/*
 * Holds one ReportComment in response, with the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ReportComment;

public class ReportCommentWrapper extends EntityWrapper {

    private ReportComment response;

    public ReportComment getResponse() {
        return response;
    }

    public void setResponse(ReportComment response) {
        this.response = response;
    }
}
