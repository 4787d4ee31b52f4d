/*
 * Holds one UserDetail in response plus a separate String array, with the fields inherited from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.UserDetail;

public class UserDetailWrapper extends EntityWrapper {
	private UserDetail response;
	private String[] ImageList;

	public UserDetail getResponse() {
		return response;
	}

	public void setResponse(UserDetail response) {
		this.response = response;
	}

	public String[] getImageList() {
		return ImageList;
	}

	/**
	 * Stores the caller's array reference itself, so later edits to that array show through
	 * getImageList.
	 */
	public void setImageList(String[] imageList) {
		ImageList = imageList;
	}
}
