/*
 * Response envelope extending EntityWrapper that carries one RongYunToken in its response field
 * through a plain getter and setter.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

public class RongYunTokenWrapper extends EntityWrapper {
	private RongYunToken  response;

	public RongYunToken getResponse() {
		return response;
	}

	public void setResponse(RongYunToken response) {
		this.response = response;
	}
	
}
