/*
 * Holds one DynamicCommon in response, with the fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.DynamicCommon;

public class DynamicCommentWrapper extends EntityWrapper {

    /**
     * This field is package-private, so classes in this package can read or replace it without the
     * setter.
     */
    DynamicCommon response;

    public DynamicCommon getResponse() {
        return response;
    }

    public void setResponse(DynamicCommon response) {
        this.response = response;
    }
}
