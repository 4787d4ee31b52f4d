/*
 * Wraps a single AnnounceDetail in response, alongside the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.AnnounceDetail;

import java.io.Serializable;

public class AnnounceDetailWrapper extends EntityWrapper implements Serializable {

    /**
     * Only response is covered by Java serialization, because the superclass EntityWrapper does
     * not implement Serializable.
     */
    private static final long serialVersionUID = 1L;

    private AnnounceDetail response;

    public AnnounceDetail getResponse() {
        return response;
    }

    public void setResponse(AnnounceDetail response) {
        this.response = response;
    }

}
