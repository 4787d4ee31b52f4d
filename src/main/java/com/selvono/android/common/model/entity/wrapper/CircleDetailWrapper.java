/*
 * Wraps one CircleDetail in response, alongside the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.CircleDetail;

public class CircleDetailWrapper extends EntityWrapper {

    private CircleDetail response;

    public CircleDetail getResponse() {
        return response;
    }

    public void setResponse(CircleDetail response) {
        this.response = response;
    }

}
