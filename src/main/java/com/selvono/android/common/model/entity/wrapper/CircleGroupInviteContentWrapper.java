/*
 * Wraps one CircleGroupInviteContent in response, alongside the meta, position and totalsize
 * fields inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.CircleGroupInviteContent;

public class CircleGroupInviteContentWrapper extends EntityWrapper {

    private CircleGroupInviteContent response;

    public CircleGroupInviteContent getResponse() {
        return response;
    }

    public void setResponse(CircleGroupInviteContent response) {
        this.response = response;
    }

}
