/*
 * Holds one Comment in response, with the meta, position and totalsize fields inherited from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Comment;

public class CommentWrapper extends EntityWrapper {

    private Comment response;

    public Comment getResponse() {
        return response;
    }

    public void setResponse(Comment response) {
        this.response = response;
    }

}
