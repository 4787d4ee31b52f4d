/*
 * An int response; until filled it reads 0, which matches neither 1 nor 2.
 */
package com.selvono.android.common.model.entity.wrapper;

public class UserIsManagerWrapper extends EntityWrapper {

	/**
	 * The current user's type in the circle; 1 and 2 are compared with the member's userType.
	 */
	private int response;

	public int getResponse() {
		return response;
	}
}
