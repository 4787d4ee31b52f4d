/*
 * Response envelope extending EntityWrapper that carries one ManageCircle in its response field
 * through a plain getter and setter.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

public class ManageCircleWrapper extends EntityWrapper {

	private ManageCircle response;

	public ManageCircle getResponse() {
		return 	response;
	}

	public void setResponse(ManageCircle response) {
		this.response = response;
	}
}
