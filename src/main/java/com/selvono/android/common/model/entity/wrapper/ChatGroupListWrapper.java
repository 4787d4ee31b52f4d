/*
 * Wraps a list of ChatGroupInfo items in response, alongside the meta, position and totalsize
 * fields from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ChatGroupInfo;

import java.util.List;

public class ChatGroupListWrapper extends EntityWrapper {

    private List<ChatGroupInfo> response;

    public List<ChatGroupInfo> getResponse() {
        return response;
    }

    public void setResponse(List<ChatGroupInfo> response) {
        this.response = response;
    }

}
