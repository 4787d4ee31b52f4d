/*
 * Holds a list of UnAuditedCircle items in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.UnAuditedCircle;

import java.util.List;

public class UnAuditedCircleWrapper extends EntityWrapper {

    private List<UnAuditedCircle> response;

    public List<UnAuditedCircle> getResponse() {
        return response;
    }

    public void setResponse(List<UnAuditedCircle> response) {
        this.response = response;
    }

}
