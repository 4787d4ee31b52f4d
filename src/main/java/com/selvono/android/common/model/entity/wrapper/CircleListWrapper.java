/*
 * Wraps a list of Circle items in response, alongside the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Circle;

import java.util.List;

public class CircleListWrapper extends EntityWrapper {

    private List<Circle> response;

    public List<Circle> getResponse() {
        return response;
    }

    public void setResponse(List<Circle> response) {
        this.response = response;
    }

}
