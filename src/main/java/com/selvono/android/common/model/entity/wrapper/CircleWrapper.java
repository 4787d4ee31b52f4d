/*
 * Holds one Circle in response, with the meta, position and totalsize fields inherited from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Circle;

public class CircleWrapper extends EntityWrapper {

    private Circle response;

    public Circle getResponse() {
        return response;
    }

    public void setResponse(Circle response) {
        this.response = response;
    }

}
