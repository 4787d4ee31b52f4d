/*
 * Describes one circle: its name, id, icon, description, secrecy, join state, member and post
 * counts, a preview of its latest post, its member list, a pending-approval count, a user id and
 * nickname, an invite type and a selection flag. Every accessor reads or writes its field
 * directly, so nothing is computed, defaulted beyond Java's zero/null/false, or validated. Callers
 * build the object through the setters and read it back through the getters, sharing any list they
 * pass in.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class MyGroupEntity implements Serializable{
   

	/**
	 * Java serialization of this object also walks Members, so it succeeds only when that list and
	 * each CircleMember inside it are serializable; otherwise NotSerializableException is thrown.
	 */
	private static final long serialVersionUID = 1L;
	private String  CircleName;
    private int CircleId;
    /**
     * IsSecret is a boolean, but IsJoin and IsAll are ints, so those two hold codes rather than
     * true/false, and no accepted range is checked here.
     */
    private boolean  IsSecret;
	private int IsJoin;
    private int MemberCount;
    private int TotalDynamicCount;
    private int DynamicCount;
    private String LastDynamic;
    private String LastDynamicNick;
    /**
     * The latest-post time is a double whose unit and epoch this class does not fix; it stays 0.0
     * until set.
     */
    private double LastDynamicTime;
    /**
     * The selection flag is not transient, so a selection made on one object is kept when that
     * object is serialized and restored.
     */
    private boolean itemSelect;
    private int UserType;
    private int IsAll;
    private String Icon;
    private List<CircleMember> Members;
    private String Description;
    private int UnAuditMemberCount;
    private int UserId;
    private String NickName;
    private int InviteType;
    
    
	public int getInviteType() {
		return InviteType;
	}

	public void setInviteType(int inviteType) {
		InviteType = inviteType;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getUnAuditMemberCount() {
		return UnAuditMemberCount;
	}

	public void setUnAuditMemberCount(int unAuditMemberCount) {
		UnAuditMemberCount = unAuditMemberCount;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	/**
	 * Returns the stored list itself rather than a copy, so changes made through it alter this
	 * object; it is null until setMembers is called.
	 */
	public List<CircleMember> getMembers() {
		return Members;
	}

	/**
	 * Keeps the caller's list reference, so later edits to that list show up here too.
	 */
	public void setMembers(List<CircleMember> members) {
		Members = members;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getCircleName() {
		return CircleName;
	}

	public void setCircleName(String circleName) {
		CircleName = circleName;
	}

	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	public boolean isIsSecret() {
		return IsSecret;
	}

	public void setIsSecret(boolean isSecret) {
		this.IsSecret = isSecret;
	}

	public int getIsJoin() {
		return IsJoin;
	}

	public void setIsJoin(int isJoin) {
		IsJoin = isJoin;
	}

	public int getMemberCount() {
		return MemberCount;
	}

	public void setMemberCount(int memberCount) {
		MemberCount = memberCount;
	}

	public int getTotalDynamicCount() {
		return TotalDynamicCount;
	}

	public void setTotalDynamicCount(int totalDynamicCount) {
		TotalDynamicCount = totalDynamicCount;
	}

	public int getDynamicCount() {
		return DynamicCount;
	}

	public void setDynamicCount(int dynamicCount) {
		DynamicCount = dynamicCount;
	}

	public String getLastDynamic() {
		return LastDynamic;
	}

	public void setLastDynamic(String lastDynamic) {
		LastDynamic = lastDynamic;
	}

	public String getLastDynamicNick() {
		return this.LastDynamicNick;
	}

	public void setLastDynamicNick(String lastDynamicNick) {
		this.LastDynamicNick = lastDynamicNick;
	}

	public double getLastDynamicTime() {
		return LastDynamicTime;
	}

	public void setLastDynamicTime(double lastDynamicTime) {
		LastDynamicTime = lastDynamicTime;
	}

	public boolean isItemSelect() {
		return itemSelect;
	}

	public void setItemSelect(boolean itemSelect) {
		this.itemSelect = itemSelect;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public int getIsAll() {
		return IsAll;
	}

	public void setIsAll(int isAll) {
		IsAll = isAll;
	}

    
}
