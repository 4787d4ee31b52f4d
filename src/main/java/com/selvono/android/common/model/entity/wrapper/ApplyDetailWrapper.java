/*
 * Carries one ApplyDetailEntity in response, together with the meta, position and totalsize fields
 * that EntityWrapper supplies.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ApplyDetailEntity;

public class ApplyDetailWrapper extends EntityWrapper {

    private ApplyDetailEntity response;

    public ApplyDetailEntity getResponse() {
        return response;
    }

    public void setResponse(ApplyDetailEntity response) {
        this.response = response;
    }

}
