/*
 * A boolean response; until filled it reads false, so an old password is asked for.
 */
package com.selvono.android.common.model.entity.wrapper;

public class PasswordIsNullWrapper extends EntityWrapper {

	/**
	 * True when the user has no password yet, so no old password is asked for.
	 */
	private boolean response;

	public boolean isResponse() {
		return response;
	}
}
