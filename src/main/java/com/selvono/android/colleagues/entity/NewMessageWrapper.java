/*
 * Response envelope extending EntityWrapper whose response field holds a list of NewMessage
 * records. The getter returns the same ArrayList that was set, and it returns null if nothing was
 * set.
 */
package com.selvono.android.colleagues.entity;

import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

import java.util.ArrayList;

/**
 * 未读消息列表
 * 
 * 
 */
public class NewMessageWrapper extends EntityWrapper {
	private ArrayList<NewMessage> response;

	public ArrayList<NewMessage> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<NewMessage> response) {
		this.response = response;
	}

}
