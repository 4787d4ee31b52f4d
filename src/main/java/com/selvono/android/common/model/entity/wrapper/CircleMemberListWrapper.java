/*
 * Holds a list of CircleMember entries in response, with the meta, position and totalsize fields
 * from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

public class CircleMemberListWrapper extends EntityWrapper {
	
	private List<CircleMember> response;

	public List<CircleMember> getResponse() {
		return response;
	}

	public void setResponse(List<CircleMember> response) {
		this.response = response;
	}

}
