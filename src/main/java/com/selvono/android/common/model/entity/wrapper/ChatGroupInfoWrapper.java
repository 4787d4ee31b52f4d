/*
 * Wraps one ChatGroupInfo in response, alongside the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ChatGroupInfo;

public class ChatGroupInfoWrapper extends EntityWrapper {

    private ChatGroupInfo response;

    public ChatGroupInfo getResponse() {
        return response;
    }

    public void setResponse(ChatGroupInfo response) {
        this.response = response;
    }

}
