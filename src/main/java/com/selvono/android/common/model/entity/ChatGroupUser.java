package com.selvono.android.common.model.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Group membership row stored through ORMLite. Each annotated field becomes a column named after
 * the field, so renaming a field renames its column.
 */
public class ChatGroupUser implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * No field here is marked id or generatedId, so rows have no ORMLite key and cannot be looked
	 * up or updated by id.
	 */
	@DatabaseField
	private int GroupId;
	@DatabaseField
	private String NickName;
	@DatabaseField
	private String GroupNickName;
	@DatabaseField
	private String RemarkName;
	@DatabaseField
	private int UserId;
	@DatabaseField
	private String Icon;
	
	/**
	 * @return the userId
	 */
	public int getUserId() {
		return UserId;
	}
	
	/**
	 * @return the groupId
	 */
	public int getGroupId() {
		return GroupId;
	}
	
	/**
	 * @param groupId the groupId to set
	 */
	public void setGroupId(int groupId) {
		GroupId = groupId;
	}
	
	/**
	 * @return the nickname
	 */
	public String getNickName() {
		return NickName;
	}
	
	/**
	 * @param nickname the nickname to set
	 */
	public void setNickName(String nickname) {
		NickName = nickname;
	}
	
	/**
	 * @return the groupNickName
	 */
	public String getGroupNickName() {
		return GroupNickName;
	}
	
	/**
	 * @param groupNickName the groupNickName to set
	 */
	public void setGroupNickName(String groupNickName) {
		GroupNickName = groupNickName;
	}
	
	/**
	 * @return the remarkName
	 */
	public String getRemarkName() {
		return RemarkName;
	}
	
	/**
	 * @param remarkName the remarkName to set
	 */
	public void setRemarkName(String remarkName) {
		RemarkName = remarkName;
	}
	
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(int userId) {
		UserId = userId;
	}
	
	/**
	 * @return the icon
	 */
	public String getIcon() {
		return Icon;
	}
	
	/**
	 * @param icon the icon to set
	 */
	public void setIcon(String icon) {
		Icon = icon;
	}
	
	
}
