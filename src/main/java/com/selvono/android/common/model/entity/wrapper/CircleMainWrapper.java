/*
 * Wraps one CircleMain in response, alongside the inherited meta, position and totalsize fields.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.CircleMain;

public class CircleMainWrapper extends EntityWrapper {

    private CircleMain response;

    public CircleMain getResponse() {
        return response;
    }

    public void setResponse(CircleMain response) {
        this.response = response;
    }

    /**
     * Reads the protected totalsize field of EntityWrapper directly, so it gives the same value as
     * the base getter.
     */
    @Override
    public int getTotalsize() {
        return totalsize;
    }
}
