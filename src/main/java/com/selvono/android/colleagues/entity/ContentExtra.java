/*
 * Serializable bundle of extended circle attributes together with fields for a single user. One
 * object can carry the circle name, type, status, member count and creator alongside a user id,
 * nickname, phone and email. Every accessor is a direct field read or write with no checks. Type
 * and Status are bare ints whose codes are not defined in this class.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 圈子基本信息扩展属性
 */
public class ContentExtra implements Serializable{
	/**
	 * Fixed version id for Java serialization. Altering it breaks reading of instances serialized
	 * under the current value.
	 */
	private static final long serialVersionUID = 8523804332346399776L;
	/**
	 * 圈子名称
	 */
	private String CircleName;
	/**
	 * 类型
	 */
	private int Type;
	/**
	 * 状态
	 */
	private int Status;
	/**
	 * 圈子id
	 */
	private int CircleId;
	/**
	 * 圈主姓名 
	 */
	private String Creater;
	/**
	 * 成员总数
	 */
	private int MemberCount;
	
	/**
	 * 用户id
	 */
	private int UserId;
	/**
	 * 昵称
	 */
	private String NickName;
	/**
	 * 手机号
	 */
	private String Phone;
	/**
	 * 邮箱
	 */
	private String Email;
	public String getCircleName() {
		return CircleName;
	}
	public void setCircleName(String circleName) {
		CircleName = circleName;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getCircleId() {
		return CircleId;
	}
	public void setCircleId(int circleId) {
		CircleId = circleId;
	}
	/**
	 * The spelling Creater is used by the field and by both accessors, so callers must use
	 * getCreater and setCreater.
	 */
	public String getCreater() {
		return Creater;
	}
	public void setCreater(String creater) {
		Creater = creater;
	}
	public int getMemberCount() {
		return MemberCount;
	}
	public void setMemberCount(int memberCount) {
		MemberCount = memberCount;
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
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getEmail() {
		return Email;
	}
	public void setEmail(String email) {
		Email = email;
	}
	
	
}
