/*
 * Serializable record for a circle named in a join request, together with its parent circle,
 * creator, icon and member count. It holds plain data only: each setter stores its argument
 * unchanged and each getter returns it, so no field is checked or derived. Flags such as IsCircle
 * and IsJoin are ints, while IsSecret is the only boolean.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 审批圈子
 * 
 */
public class ApplyCircle  implements Serializable {
	/**
	 * Fixed version id for Java serialization. Changing it makes instances serialized under the
	 * current value unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int CircleId ;//申请加入圈子Id
	private String CircleName ;//申请加入圈子名
	private int ParentId ;//父圈子Id
	private String ParentName ;//父圈子名
	/**
	 * Kept as an int like IsJoin rather than as a boolean, and no range of values is enforced
	 * here.
	 */
	private int IsCircle ;
	private int IsJoin ;//是否已经是父圈子成员
	private int MemberCount ;//圈子成员总数
	private int CreatorId ;//圈子创建人Id
	private String Description ;//圈子简介 
	private String CreatorName;
	private String Icon;
	/**
	 * Boolean flag whose accessors keep the field's Is prefix, giving isIsSecret and setIsSecret.
	 */
	private boolean IsSecret;
	
	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	public String getCircleName() {
		return CircleName;
	}

	public void setCircleName(String circleName) {
		CircleName = circleName;
	}

	public int getParentId() {
		return ParentId;
	}

	public void setParentId(int parentId) {
		ParentId = parentId;
	}

	public String getParentName() {
		return ParentName;
	}

	public void setParentName(String parentName) {
		ParentName = parentName;
	}

	public int getIsCircle() {
		return IsCircle;
	}

	public void setIsCircle(int isCircle) {
		IsCircle = isCircle;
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

	public int getCreatorId() {
		return CreatorId;
	}

	public void setCreatorId(int creatorId) {
		CreatorId = creatorId;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getCreatorName() {
		return CreatorName;
	}

	public void setCreatorName(String creatorName) {
		CreatorName = creatorName;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public boolean isIsSecret() {
		return IsSecret;
	}

	public void setIsSecret(boolean isSecret) {
		IsSecret = isSecret;
	}
	
	
}
