/*
 * Holds one HomePageDetail in response, with the meta, position and totalsize fields inherited
 * from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.HomePageDetail;

public class HomePageDetailWapper extends EntityWrapper {

    private HomePageDetail response;

    public HomePageDetail getResponse() {
        return response;
    }

    public void setResponse(HomePageDetail response) {
        this.response = response;
    }
}
