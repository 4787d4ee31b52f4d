/*
 * Holds one WorkComment in response, with the meta, position and totalsize fields inherited from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.WorkComment;

public class WorkCommentWrapper extends EntityWrapper {

    private WorkComment response;

    public WorkComment getResponse() {
        return response;
    }

    public void setResponse(WorkComment response) {
        this.response = response;
    }

}
