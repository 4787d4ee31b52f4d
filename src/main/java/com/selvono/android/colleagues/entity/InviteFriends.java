/*
 * Serializable result of an invitation request: an int status and a phone number string, both
 * stored and returned unchanged.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 邀请好友
 * 
 *
 */
public class InviteFriends implements Serializable {
	/**
	 * Fixed serialization version id for this type; changing it breaks reading of instances
	 * serialized earlier.
	 */
	private static final long serialVersionUID = 6424266984677477084L;
	/**
	 * 邀请成功的手机号
	 */
	private String SucPhone ;
	/**
	 * 邀请状态
	 */
	private int  Status ;
	
	
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getSucPhone() {
		return SucPhone;
	}

	public void setSucPhone(String sucPhone) {
		SucPhone = sucPhone;
	}
	
	
}
