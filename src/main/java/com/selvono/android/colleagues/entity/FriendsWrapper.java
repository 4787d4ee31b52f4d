/*
 * Response envelope extending EntityWrapper whose response field holds a list of
 * RongIMClient.UserInfo objects from the io.rong.imlib library. The getter returns the same list
 * instance that was passed to the setter.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;

/**
 * 好友列表
 * 
 * 
 */
public class FriendsWrapper extends EntityWrapper {
	private ArrayList<RongIMClient.UserInfo> response;

	public ArrayList<RongIMClient.UserInfo> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<RongIMClient.UserInfo> response) {
		this.response = response;
	}

}
