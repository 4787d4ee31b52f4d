/*
 * Holds one DynamicDetail in response; it does not extend EntityWrapper, so no meta, position or
 * totalsize.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.DynamicDetail;

public class DynamicDetailWapper {
    private DynamicDetail response;

    public DynamicDetail getResponse() {
        return response;
    }

    public void setResponse(DynamicDetail response) {
        this.response = response;
    }
}
