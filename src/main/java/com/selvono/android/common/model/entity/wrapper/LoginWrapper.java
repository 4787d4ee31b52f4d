/*
 * EntityWrapper whose response is a Login; getResponse is null until filled.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Login;

public class LoginWrapper extends EntityWrapper {

	private Login response;

	public Login getResponse() {
		return response;
	}
}
