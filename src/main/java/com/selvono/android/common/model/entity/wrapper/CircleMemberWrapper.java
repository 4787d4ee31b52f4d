/*
 * Holds one CircleMember in response, with the meta, position and totalsize fields inherited from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.CircleMember;

public class CircleMemberWrapper extends EntityWrapper {

    private CircleMember response;

    public CircleMember getResponse() {
        return response;
    }

    public void setResponse(CircleMember response) {
        this.response = response;
    }
}
