/*
 * An int response that reads 0 until the reply fills it.
 */
package com.selvono.android.common.model.entity.wrapper;

public class SignWrapper extends EntityWrapper {

	/**
	 * Continuous sign-in days in the circle after signing in.
	 */
	private int response;

	public int getResponse() {
		return response;
	}
}
