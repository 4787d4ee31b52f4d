/*
 * Plain data record for one circle member that combines account fields with a local choose flag
 * for selection state. Unlike most entities in this package it does not implement Serializable.
 */
package com.selvono.android.colleagues.entity;

public class CircleUserEntity {
	private String Icon; 	//头像
	private int Type; //圈子类型
	/**
	 * UserId and Id are separate ints, and neither is derived from the other.
	 */
	private int UserId;
	private int Id;
	private String NickName;
	private String Phone;
	/**
	 * Join time held as a double; this class fixes no unit or epoch for it.
	 */
	private double  AddTime; //加入时间
	private String UserName;
	/**
	 * Starts false and changes only through setChoose, and no other field depends on it.
	 */
	private boolean choose; // 是否选中
	private boolean IsFriend;//是否是好友
	
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public boolean isChoose() {
		return choose;
	}
	public void setChoose(boolean choose) {
		this.choose = choose;
	}
	public double getAddTime() {
		return AddTime;
	}
	public void setAddTime(double addTime) {
		AddTime = addTime;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	/**
	 * 是否是好友
	 * @return
	 */
	public boolean isIsFriend() {
		return IsFriend;
	}
	/**
	 * 是否是好友
	 * @param isFriend
	 */
	public void setIsFriend(boolean isFriend) {
		IsFriend = isFriend;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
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
	public String getDescription() {
		return UserName;
	}
	public void setDescription(String description) {
	}
	/**
	 * 圈子类型
	 * @return
	 */
	public int getType() {
		return Type;
	}
	/**
	 *  圈子类型
	 * @param type
	 */
	public void setType(int type) {
		Type = type;
	}
	
	
}
