/*
 * Holds a user's home page: icon, friend flag, registration time, sex, nickname, signature and
 * user id, plus lists of images and of DynamicDetail posts. Values are stored and returned as
 * given; the lists are returned by reference and are null until set.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 个人主页
 */
public class HomePageDetail implements Serializable {
	/**
	 * Serializing this class also writes both lists. DynamicImage and DynamicDetail implement
	 * Serializable, so their elements can be written.
	 */
	private static final long serialVersionUID = -1986035488973602218L;
	private String Icon;
	private boolean IsFriends;
	/**
	 * RegisterTime is kept only as a raw double, with no formatted string field here.
	 */
	private double RegisterTime;
	private int Sex;
	private String NickName;
	private String Signature;
	private int UserId;

	public boolean isIsFriends() {
		return IsFriends;
	}

	public void setIsFriends(boolean isFriends) {
		IsFriends = isFriends;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public double getRegisterTime() {
		return RegisterTime;
	}

	public void setRegisterTime(double registerTime) {
		RegisterTime = registerTime;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getSignature() {
		return Signature;
	}

	public void setSignature(String signature) {
		Signature = signature;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	/**
	 * These fields sit below other accessors, which Java allows; field order does not affect
	 * access.
	 */
	private List<DynamicImage> Images;
	private List<DynamicDetail> Dynamics;

	public List<DynamicImage> getImages() {
		return Images;
	}

	public void setImages(List<DynamicImage> images) {
		Images = images;
	}

	public List<DynamicDetail> getDynamics() {
		return Dynamics;
	}

	public void setDynamics(List<DynamicDetail> dynamics) {
		Dynamics = dynamics;
	}
}
