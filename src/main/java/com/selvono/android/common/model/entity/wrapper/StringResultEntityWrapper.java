/*
 * A single String response, null until the reply fills it.
 */
package com.selvono.android.common.model.entity.wrapper;

public class StringResultEntityWrapper extends EntityWrapper {

	/**
	 * A single string reply, such as a dynamic's share link.
	 */
	private String response;

	public String getResponse() {
		return response;
	}
}
