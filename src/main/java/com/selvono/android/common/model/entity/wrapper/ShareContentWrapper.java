/*
 * Holds one ShareContent in response, with the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.ShareContent;

public class ShareContentWrapper extends EntityWrapper {

	private ShareContent response;

	public ShareContent getResponse() {
		return response;
	}

	public void setResponse(ShareContent response) {
		this.response = response;
	}

}
