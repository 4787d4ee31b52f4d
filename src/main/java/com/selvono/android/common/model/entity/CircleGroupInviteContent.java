/*
 * Plain holder for the parts of a group invite message: text, inviter nickname, circle icon,
 * member count and invite link, each with a getter and setter. Unlike most entities in this
 * package it is not Serializable.
 */
package com.selvono.android.common.model.entity;

/**
 * 群邀请消息
 */
public class CircleGroupInviteContent {
	private String Content;
	
	private String NickName;
	
	private String CircleIcon;
	
	private int MemberCount;
	
	/**
	 * Stored as a plain String. No parsing or checking happens here.
	 */
	private String InviteUrl;

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getCircleIcon() {
		return CircleIcon;
	}

	public void setCircleIcon(String circleIcon) {
		CircleIcon = circleIcon;
	}

	public int getMemberCount() {
		return MemberCount;
	}

	public void setMemberCount(int memberCount) {
		MemberCount = memberCount;
	}

	public String getInviteUrl() {
		return InviteUrl;
	}

	public void setInviteUrl(String inviteUrl) {
		InviteUrl = inviteUrl;
	}

	
}
