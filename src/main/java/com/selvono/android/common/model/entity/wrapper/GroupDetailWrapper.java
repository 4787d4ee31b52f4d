/*
 * Holds one GroupDetail in response, with the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.GroupDetail;

public class GroupDetailWrapper extends EntityWrapper {

	private GroupDetail response;

	public GroupDetail getResponse() {
		return response;
	}

	public void setResponse(GroupDetail response) {
		this.response = response;
	}

}
