/*
 * Response envelope extending EntityWrapper whose response field holds a list of Work entries,
 * returned as the same ArrayList that was set.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

import java.util.ArrayList;

public class WorkWrapper extends EntityWrapper {
	private ArrayList<Work> response;

	public ArrayList<Work> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<Work> response) {
		this.response = response;
	}

	
}
