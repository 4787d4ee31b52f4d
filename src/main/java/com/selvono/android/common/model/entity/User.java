/*
 * Holds a user's basic profile as private fields behind plain getters and setters with no checks
 * or conversion, so each setter stores exactly what it is given and each getter returns it
 * unchanged.
 */
package com.selvono.android.common.model.entity;

public class User {

	private String UserId;

	private String NickName;

	private String UserIcon;

	private String Signature;

	/**
	 * Sex is kept as an int, and this class gives no meaning to any particular value.
	 */
	private int Sex;

	private String City;

	private int Type;

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

}
