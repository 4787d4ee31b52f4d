/*
 * Mutable phone-contact row that combines phone book data with the server's answer about that
 * number.
 */
package com.selvono.android.common.model.entity;

/**
 * A phone contact. UserType picks the action shown for it: 0 invite, 1 add, 2 already added (then
 * UserId and NickName are the member's).
 */
public class Contact {

	private String Name;
	private String Phone;
	private int UserId;
	private String NickName;
	/**
	 * Filled by BitmapUtils.readContacts with the pinyin initials of the name, or "#" when the
	 * name is empty.
	 */
	private String NickNamePinyin;
	/**
	 * A char field; it reads as the zero char until set.
	 */
	private char NickNameFirstPinyin;
	/**
	 * Defaults to 0, so a contact the server has not classified shows the invite action.
	 */
	private int UserType;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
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

	public String getNickNamePinyin() {
		return NickNamePinyin;
	}

	public void setNickNamePinyin(String nickNamePinyin) {
		NickNamePinyin = nickNamePinyin;
	}

	public char getNickNameFirstPinyin() {
		return NickNameFirstPinyin;
	}

	public void setNickNameFirstPinyin(char nickNameFirstPinyin) {
		NickNameFirstPinyin = nickNameFirstPinyin;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}
}
