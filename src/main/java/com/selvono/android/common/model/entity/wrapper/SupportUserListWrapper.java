/*
 * Holds one DynamicSupportUserNew in response, with the fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.DynamicSupportUserNew;

public class SupportUserListWrapper extends EntityWrapper {

    /**
     * This field is package-private, so same-package code can bypass the setter.
     */
    DynamicSupportUserNew response;

    public DynamicSupportUserNew getResponse() {
        return response;
    }

    public void setResponse(DynamicSupportUserNew response) {
        this.response = response;
    }
}
