/*
 * Holds a list of DynamicSupportUser entries in response, with the fields inherited from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.DynamicSupportUser;

import java.util.List;

public class SupportUserWrapper extends EntityWrapper {

    /**
     * This field is package-private, so code in this package can assign it without calling
     * setResponse.
     */
    List<DynamicSupportUser> response;

    public List<DynamicSupportUser> getResponse() {
        return response;
    }

    public void setResponse(List<DynamicSupportUser> response) {
        this.response = response;
    }
}
