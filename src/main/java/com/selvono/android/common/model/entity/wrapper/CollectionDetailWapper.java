/*
 * Holds a list of BrowsingHistory entries in response, with the meta, position and totalsize
 * fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.BrowsingHistory;

import java.util.List;

public class CollectionDetailWapper extends EntityWrapper {

    private List<BrowsingHistory> response;

    public List<BrowsingHistory> getResponse() {
        return response;
    }

    public void setResponse(List<BrowsingHistory> response) {
        this.response = response;
    }
}
