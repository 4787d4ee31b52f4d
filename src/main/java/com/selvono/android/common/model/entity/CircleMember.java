/*
 * Member of a circle, used both as a Java-serializable object and as an ORMLite table row. Fields
 * marked @DatabaseField are persisted, with UUId as the id column, while State and Description
 * have no annotation and exist only in memory and in Java serialization. ContentChatExtraEntity
 * embeds one of these as its User.
 */
package com.selvono.android.common.model.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CircleMember implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField
	private int Id;
	@DatabaseField
	private int UserId;
	@DatabaseField
	private String NickName;
	@DatabaseField
	private String UserName;
	@DatabaseField
	private String Icon;
	@DatabaseField
	private String Phone;
	@DatabaseField
	private String Email;
	@DatabaseField
	private String Post;
	/**
	 * CircleId is a String here, while Circle and CircleLabel use int, so comparisons across these
	 * types need a conversion.
	 */
	@DatabaseField
	private String CircleId;
	@DatabaseField
	private int Type;
	@DatabaseField
	private double AddTime;
	/**
	 * 最后一条动态的内容
	 */
	@DatabaseField
	private String LastDynamic;
	/**
	 * 圈子内发布动态数
	 */
	@DatabaseField
	private int DynamicCount;

	/**
	 * This field has no annotation, so it is never written to or read from the database; a member
	 * loaded through ORMLite has State 0 until it is set.
	 */
	private int State; // 当前用户状态，在线、忙碌等 0离线 1在线

	private String Description;// 对于Member表示 称谓 （例如，诸葛亮与刘备的关系，刘备称呼诸葛亮为孔明或者孔明先生
								// 此处为”孔明“或”孔明先生“）

	@DatabaseField
	private char NickNameFirstPinyin;
	@DatabaseField
	private String NickNamePinyin; // 昵称拼音
	
	@DatabaseField
	private int Style;
	
	@DatabaseField
	private String date;

	/**
	 * UUId, not Id, is the ORMLite id column. Rows are told apart by UUId, so the same Id may
	 * appear on several rows.
	 */
	@DatabaseField(id=true)
	private int UUId;
	
	public int getUUId() {
		return UUId;
	}

	public void setUUId(int UUId) {
		this.UUId = UUId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getStyle() {
		return Style;
	}

	public void setStyle(int style) {
		Style = style;
	}

	/**
	 * Id is a plain column without the id flag, and its setter sits further down beside setUserId.
	 */
	public int getId() {
		return Id;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getState() {
		return State;
	}

	public void setState(int state) {
		State = state;
	}

	public char getNickNameFirstPinyin() {
		return NickNameFirstPinyin;
	}

	public void setNickNameFirstPinyin(char nickNameFirstPinyin) {
		NickNameFirstPinyin = nickNameFirstPinyin;
	}

	public String getNickNamePinyin() {
		return NickNamePinyin;
	}

	public void setNickNamePinyin(String nickNamePinyin) {
		NickNamePinyin = nickNamePinyin;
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

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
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

	public String getPost() {
		return Post;
	}

	public void setPost(String post) {
		Post = post;
	}

	public String getCircleId() {
		return CircleId;
	}

	public void setCircleId(String circleId) {
		CircleId = circleId;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public double getAddTime() {
		return AddTime;
	}

	public void setAddTime(double addTime) {
		AddTime = addTime;
	}

	public String getLastDynamic() {
		return LastDynamic;
	}

	public void setLastDynamic(String lastDynamic) {
		LastDynamic = lastDynamic;
	}

	public int getDynamicCount() {
		return DynamicCount;
	}

	public void setDynamicCount(int dynamicCount) {
		DynamicCount = dynamicCount;
	}

}
