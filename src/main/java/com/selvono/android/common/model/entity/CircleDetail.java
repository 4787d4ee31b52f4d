/*
 * Serializable full description of one circle: counts, flags, labels, creator, and the viewing
 * user's membership, permission and sign-in state. Every field is plain data behind a paired
 * getter and setter, and the labels are CircleLabel objects, so CircleLabel must stay Serializable
 * too.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;
import java.util.List;

public class CircleDetail implements Serializable {
	/**
	 * Non-default serialVersionUID. Changing it makes earlier serialized CircleDetail objects
	 * unreadable.
	 */
	private static final long serialVersionUID = 1457080366013864989L;
	private int Id;
	/**
	 * 圈子名称
	 */
	private String CircleName;
	/**
	 * 图标
	 */
	private String Icon;
	/**
	 * 圈子描述
	 */
	private String Description;
	/**
	 * 关注数
	 */
	private int AttentionNum;
	/**
	 * 动态量
	 */
	private int DynamicNum;
	/**
	 * 是否热门
	 */
	private boolean IsHot;
	private boolean IsSquare;
	
	
	public boolean isIsSquare() {
		return IsSquare;
	}

	public void setIsSquare(boolean isSquare) {
		IsSquare = isSquare;
	}

	/**
	 * 0,表示非圈子圈成员 1,表示已经提交申请，待审核 2,表示已被圈子圈接受
	 */
	private int IsJoin;
	
	/**
	 * 是否推荐
	 */
	private boolean IsRecommend;
	/**
	 * 加入圈子方式
	 */
	private int InviteType;
	/**
	 * 未处理成员数
	 */
	private int UnAuditMemberCount;
	
	/**
	 * IsJoin is an int rather than a boolean because it has three states. A yes/no test folds the
	 * pending value 1 into one side; for example, only 2 means accepted.
	 */
	public int getIsJoin() {
		return IsJoin;
	}

	public void setIsJoin(int isJoin) {
		IsJoin = isJoin;
	}

	/**
	 * 对象所属的用户在圈子中对于该对象的权限
	 */
	private int UserType;
	/**
	 * 是否关注
	 */
	private boolean IsAttention;
	/**
	 * 圈子标签
	 */
	private List<CircleLabel> Labels;
	
	/**
	 * 是否已签到
	 */
	private boolean IsSign;
	
	/**
	 * 连续签到天数
	 */
	private int ContinueSign;
	
	/**
	 * UserType and InviteType are raw ints that this class never decodes. 0 is also their value
	 * when unset, so a zero cannot be told apart from a missing value.
	 */
	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

	public String getCreatorName() {
		return CreatorName;
	}

	public void setCreatorName(String creatorName) {
		CreatorName = creatorName;
	}

	public int getCreatorId() {
		return CreatorId;
	}

	public void setCreatorId(int creatorId) {
		CreatorId = creatorId;
	}

	/**
	 * CreatorName and CreatorId are declared after their accessors, which Java allows. The two are
	 * set independently, and nothing keeps them consistent.
	 */
	private String CreatorName;
	
	private int CreatorId;
	
	public int getUnAuditMemberCount() {
		return UnAuditMemberCount;
	}

	public void setUnAuditMemberCount(int unAuditMemberCount) {
		UnAuditMemberCount = unAuditMemberCount;
	}

	public int getInviteType() {
		return InviteType;
	}

	public void setInviteType(int inviteType) {
		InviteType = inviteType;
	}

	public String getCircleName() {
		return CircleName;
	}

	public void setCircleName(String circleName) {
		CircleName = circleName;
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

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getAttentionNum() {
		return AttentionNum;
	}

	public void setAttentionNum(int attentionNum) {
		AttentionNum = attentionNum;
	}

	public int getDynamicNum() {
		return DynamicNum;
	}

	public void setDynamicNum(int dynamicNum) {
		DynamicNum = dynamicNum;
	}

	public boolean isIsHot() {
		return IsHot;
	}

	public void setIsHot(boolean isHot) {
		IsHot = isHot;
	}

	public boolean isIsRecommend() {
		return IsRecommend;
	}

	public void setIsRecommend(boolean isRecommend) {
		IsRecommend = isRecommend;
	}

	public boolean isIsAttention() {
		return IsAttention;
	}

	public void setIsAttention(boolean isAttention) {
		IsAttention = isAttention;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it modifies this object. It is
	 * null if setLabels was never called.
	 */
	public List<CircleLabel> getLabels() {
		return Labels;
	}

	public void setLabels(List<CircleLabel> labels) {
		Labels = labels;
	}

	public boolean isIsSign() {
		return IsSign;
	}

	public void setIsSign(boolean isSign) {
		IsSign = isSign;
	}

	/**
	 * Count of consecutive sign-in days, stored apart from IsSign. Neither setter updates the
	 * other.
	 */
	public int getContinueSign() {
		return ContinueSign;
	}

	public void setContinueSign(int continueSign) {
		ContinueSign = continueSign;
	}

}
