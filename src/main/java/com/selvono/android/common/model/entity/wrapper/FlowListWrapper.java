/*
 * Holds a list of FlowListEntity items in response, with the meta, position and totalsize fields
 * inherited from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.FlowListEntity;

import java.util.List;

public class FlowListWrapper extends EntityWrapper {
	private List<FlowListEntity> response;

	public List<FlowListEntity> getResponse() {
		return response;
	}

	public void setResponse(List<FlowListEntity> response) {
		this.response = response;
	}

}
