/*
 * Holds a list of WorkSupport entries in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.WorkSupport;

import java.util.List;

public class WorkSupportWrapper extends EntityWrapper {

    private List<WorkSupport> response;

    public List<WorkSupport> getResponse() {
        return response;
    }

    public void setResponse(List<WorkSupport> response) {
        this.response = response;
    }

}
