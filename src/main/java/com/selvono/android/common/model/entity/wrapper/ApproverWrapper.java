/*
 * Carries a list of Approver entries in response, together with the meta, position and totalsize
 * fields from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Approver;

import java.util.List;

public class ApproverWrapper extends EntityWrapper {

    private List<Approver> response;

    public List<Approver> getResponse() {
        return response;
    }

    public void setResponse(List<Approver> response) {
        this.response = response;
    }

}
