/*
 * Response envelope extending EntityWrapper whose response field holds a list of CircleUserEntity.
 * The getter returns the same ArrayList instance that was set, so changes made through either
 * reference are shared.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

import java.util.ArrayList;

public class CircleUserWrapper extends EntityWrapper {
	private ArrayList<CircleUserEntity> response;

	public ArrayList<CircleUserEntity> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<CircleUserEntity> response) {
		this.response = response;
	}
}
