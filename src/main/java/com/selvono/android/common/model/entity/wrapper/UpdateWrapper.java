/*
 * Holds one UpdateEntity in response, with the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.UpdateEntity;

public class UpdateWrapper extends EntityWrapper {
	private UpdateEntity response;

	public UpdateEntity getResponse() {
		return response;
	}

	public void setResponse(UpdateEntity response) {
		this.response = response;
	}

}
