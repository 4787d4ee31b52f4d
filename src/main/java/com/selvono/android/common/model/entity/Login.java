/*
 * Holds what a signed-in account carries: session and messaging tokens, expiry, profile details,
 * punch-in/out status, and user and login types. Every member is a plain field with a getter and
 * setter, and nothing is derived or checked. The class is Serializable, and Java serialization
 * records each field by its name. Renaming a capitalized field or changing its type therefore
 * stops older serialized objects from being read back into it.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 类说明: 登录模拟对象
 */
public class Login implements Serializable {

	/**
	 * This fixed id keeps the serialization version check from failing after compatible edits, so
	 * leave it unchanged when adding members.
	 */
	private static final long serialVersionUID = 5260770072142536145L;

	private int PunchInOutStatus;
	private String PunchInOutTime;
	private String PunchInOutDay;
	private boolean IsKF;
	private String Background;
	private String RongCloudToken;
	private String Token;
	private String ExpirationDate;
	private int UserId;
	private String NickName;
	private String Icon;
	private String Phone;
	private int UserType;
	
	private int LoginType;
	
	
	public int getPunchInOutStatus() {
		return PunchInOutStatus;
	}

	public void setPunchInOutStatus(int punchInOutStatus) {
		PunchInOutStatus = punchInOutStatus;
	}

	public String getPunchInOutTime() {
		return PunchInOutTime;
	}

	public void setPunchInOutTime(String punchInOutTime) {
		PunchInOutTime = punchInOutTime;
	}

	public String getPunchInOutDay() {
		return PunchInOutDay;
	}

	public void setPunchInOutDay(String punchInOutDay) {
		PunchInOutDay = punchInOutDay;
	}

	/**
	 * The getter is spelled isIsKF and there is no isKF method, so callers and any
	 * reflection-based tools must use this name.
	 */
	public boolean isIsKF() {
		return IsKF;
	}

	public void setIsKF(boolean isKF) {
		IsKF = isKF;
	}

	public String getBackground() {
		return Background;
	}

	public void setBackground(String background) {
		Background = background;
	}

	public String getRongCloudToken() {
		return RongCloudToken;
	}

	public void setRongCloudToken(String rongCloudToken) {
		RongCloudToken = rongCloudToken;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getExpirationDate() {
		return ExpirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		ExpirationDate = expirationDate;
	}

	/**
	 * The accessor pair is spelled getUserID/setUserID while the field is UserId; both work on the
	 * same int, which stays 0 until set.
	 */
	public int getUserID() {
		return UserId;
	}

	public void setUserID(int userID) {
		UserId = userID;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String name) {
		NickName = name;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String head) {
		Icon = head;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public int getLoginType() {
		return LoginType;
	}

	public void setLoginType(int loginType) {
		LoginType = loginType;
	}
}
