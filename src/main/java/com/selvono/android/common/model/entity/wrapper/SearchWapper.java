/*
 * Holds a list of SearchEntity results in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.SearchEntity;

import java.util.List;

public class SearchWapper extends EntityWrapper {
    private List<SearchEntity> response;

    public List<SearchEntity> getResponse() {
        return response;
    }

    public void setResponse(List<SearchEntity> response) {
        this.response = response;
    }
}
