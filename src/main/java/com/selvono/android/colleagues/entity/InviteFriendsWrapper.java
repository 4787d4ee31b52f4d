/*
 * Response envelope extending EntityWrapper that carries one InviteFriends in its response field
 * through a plain getter and setter.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

public class InviteFriendsWrapper extends EntityWrapper {
	private InviteFriends response;

	public InviteFriends getResponse() {
		return response;
	}

	public void setResponse(InviteFriends response) {
		this.response = response;
	}

}
