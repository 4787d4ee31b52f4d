/*
 * Pairs a list of AddCircleEntity items, held in response, with the meta, position and totalsize
 * fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.AddCircleEntity;

import java.util.List;

public class AddCicleListWrapper extends EntityWrapper {

    private List<AddCircleEntity> response;

    public List<AddCircleEntity> getResponse() {
        return response;
    }

    public void setResponse(List<AddCircleEntity> response) {
        this.response = response;
    }

}
