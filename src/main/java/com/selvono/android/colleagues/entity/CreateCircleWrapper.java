/*
 * Response envelope extending EntityWrapper that carries one CreateCircle in its response field
 * through a plain getter and setter.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

public class CreateCircleWrapper extends EntityWrapper {
	private CreateCircle response;

	public CreateCircle getResponse() {
		return response;
	}

	public void setResponse(CreateCircle response) {
		this.response = response;
	}
	
	

}
