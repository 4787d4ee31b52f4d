/*
 * Loader that sends a phone-contact invitation for one circle through the owner's shared
 * CircleClient. It keeps the circle's id and name with the contact string and returns the parsed
 * InviteFriendsWrapper from loadData.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.BaseLoader;

class InvitePhoneTask extends BaseLoader{

	final ColleagueApiImpl owner;
	private final int circleId;
	private final String namePhone;
	private final String circleName;

	/**
	 * Parameter order is namePhone, circleId, circleName, matching ColleagueApi.invitePhone.
	 */
	InvitePhoneTask(ColleagueApiImpl owner, Activity activity,
			Callback callback, String namePhone, int circleId,
			String circleName) {
		super(activity, callback);
		this.owner = owner;
		this.namePhone = namePhone;
		this.circleId = circleId;
		this.circleName = circleName;
	}

	@Override
	public Object loadData() {
		return fetchInvite();
	}


	public InviteFriendsWrapper fetchInvite(){
		InviteFriendsWrapper  tc = owner.client.invitePhone(namePhone, circleId, circleName);
			
	
	  return tc;
	}
}
