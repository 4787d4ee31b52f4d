/*
 * Holds a list of DynamicDetail items in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.DynamicDetail;

import java.util.List;

public class DynamicListWrapper extends EntityWrapper {

    private List<DynamicDetail> response;

    public List<DynamicDetail> getResponse() {
        return response;
    }

    public void setResponse(List<DynamicDetail> response) {
        this.response = response;
    }

}
