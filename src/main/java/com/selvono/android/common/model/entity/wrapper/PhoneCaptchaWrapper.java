/*
 * Holds one PhoneCaptcha in response, with the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.PhoneCaptcha;

public class PhoneCaptchaWrapper extends EntityWrapper {

	private PhoneCaptcha response;

	public PhoneCaptcha getResponse() {
		return response;
	}

	public void setResponse(PhoneCaptcha response) {
		this.response = response;
	}

}
