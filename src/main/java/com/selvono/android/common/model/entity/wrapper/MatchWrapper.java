/*
 * A boolean response that reads false until filled, the same as no match.
 */
package com.selvono.android.common.model.entity.wrapper;

public class MatchWrapper extends EntityWrapper {

	/**
	 * True when the captcha matches the phone number.
	 */
	private boolean response;

	public boolean getResponse() {
		return response;
	}
}
