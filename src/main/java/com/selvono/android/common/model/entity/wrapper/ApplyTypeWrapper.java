/*
 * Carries a list of ApplyType values in response, together with the meta, position and totalsize
 * fields from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ApplyType;

import java.util.List;

public class ApplyTypeWrapper extends EntityWrapper {

    private List<ApplyType> response;

    public List<ApplyType> getResponse() {
        return response;
    }

    public void setResponse(List<ApplyType> response) {
        this.response = response;
    }

}
