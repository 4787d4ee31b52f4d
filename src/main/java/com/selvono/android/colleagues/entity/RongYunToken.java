/*
 * Serializable record of three strings, Code, Token and UserId, each stored and returned
 * unchanged. UserId is a String here, unlike the int user ids used elsewhere in this package.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 获取融云token的Rest API 信息
 * 
 *
 */
public class RongYunToken implements Serializable {
	
	/**
	 * Fixed serialization version id; changing it breaks reading of instances serialized earlier.
	 */
	private static final long serialVersionUID = 1227514868503144112L;
	private String Code;
	private String Token;
	private String UserId;
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	
	
	
}
