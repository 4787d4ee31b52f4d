/*
 * Holds a list of AnnounceDetail items in response, next to the meta, position and totalsize
 * fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.AnnounceDetail;

import java.io.Serializable;
import java.util.List;

public class AnnoucementListWrapper extends EntityWrapper implements Serializable {

    /**
     * EntityWrapper is not Serializable, so Java serialization writes only response; the inherited
     * fields come back as EntityWrapper's no-arg constructor leaves them.
     */
    private static final long serialVersionUID = 1L;

    private List<AnnounceDetail> response;

    public List<AnnounceDetail> getResponse() {
        return response;
    }

    public void setResponse(List<AnnounceDetail> response) {
        this.response = response;
    }

}
