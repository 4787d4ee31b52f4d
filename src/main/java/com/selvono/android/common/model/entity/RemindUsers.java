/*
 * Pairs a user id with a nickname for a list of users to remind. It is Serializable with a fixed
 * id of 1L.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 圈子提醒谁看 实体类
 * 
 */
public class RemindUsers implements Serializable {

	private static final long serialVersionUID = 1L;
	private int UserId;
	private String NickName;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

}
