/*
 * Response envelope extending EntityWrapper that carries one ApplyCircle in its response field,
 * read and written by a plain getter and setter.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

public class ApplyCircleWrapper extends EntityWrapper {
	private ApplyCircle response;

	public ApplyCircle getResponse() {
		return response;
	}

	public void setResponse(ApplyCircle response) {
		this.response = response;
	}
	
}
