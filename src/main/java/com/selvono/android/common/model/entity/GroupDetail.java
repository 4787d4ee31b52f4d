/*
 * Holds a circle's details: id, name, icon, description, owner user id and nickname, counts of
 * dynamics, members and unreviewed members, the join method code, and flags for chat, secrecy and
 * manager status. It is a serializable holder whose setters store values unchanged.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class GroupDetail implements Serializable {

	/**
	 * Changing this value breaks deserialization of objects written with the old one.
	 */
	private static final long serialVersionUID = 2176403531712751690L;

	/**
	 * 圈ID
	 */
	private int CircleId;
	/**
	 * 圈动态数量
	 */
	private int DynamicCount;
	/**
	 * 圈头像
	 */
	private String Icon;

	/**
	 * 圈成员数量
	 */

	private int MemberCount;
	/**
	 * 未审核成员数量
	 */
	private int UnAuditMemberCount;
	/**
	 * 昵称
	 */
	private String NickName;
	/**
	 * 用户ID
	 */
	private int UserId;
	/**
	 * 加入圈的方式
	 */
	private int InviteType;
	/**
	 * 圈名称
	 */
	private String CircleName;
	/**
	 * 圈介绍
	 */
	private String Description;
	/**
	 * 是否可以群聊
	 */
	private boolean IsChat;
	/**
	 * 是否隐私圈子
	 */
	private boolean IsSecret;
	/**
	 * 是否是管理员
	 */
	private boolean IsManager;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public String getCircleName() {
		return CircleName;
	}

	public void setCircleName(String circleName) {
		CircleName = circleName;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	/**
	 * MemberCount and UnAuditMemberCount are set separately; neither is computed from the other.
	 */
	public int getMemberCount() {
		return MemberCount;
	}

	public void setMemberCount(int memberCount) {
		MemberCount = memberCount;
	}

	public int getUnAuditMemberCount() {
		return UnAuditMemberCount;
	}

	public void setUnAuditMemberCount(int unAuditMemberCount) {
		UnAuditMemberCount = unAuditMemberCount;
	}

	public int getDynamicCount() {
		return DynamicCount;
	}

	public void setDynamicCount(int dynamicCount) {
		DynamicCount = dynamicCount;
	}

	/**
	 * InviteType is a bare int with no constants in this class, and it defaults to 0.
	 */
	public int getInviteType() {
		return InviteType;
	}

	public void setInviteType(int inviteType) {
		InviteType = inviteType;
	}

	public boolean isIsChat() {
		return IsChat;
	}

	public void setIsChat(boolean isChat) {
		IsChat = isChat;
	}

	public boolean isIsSecret() {
		return IsSecret;
	}

	public void setIsSecret(boolean isSecret) {
		IsSecret = isSecret;
	}

	/**
	 * Defaults to false, so the flag reads as not manager until setIsManager(true) is called.
	 */
	public boolean isIsManager() {
		return IsManager;
	}

	public void setIsManager(boolean isManager) {
		IsManager = isManager;
	}
}
