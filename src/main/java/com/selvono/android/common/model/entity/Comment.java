/*
 * Serializable comment on a dynamic, holding the author, the target user, the text, images, nested
 * replies and click spans. Two getters do work: getComment turns null text into an empty string,
 * and getAddTimeStr builds display text from the numeric AddTime through UIHelper.formatTimestamp
 * and caches it. The rest are plain accessors.
 */
package com.selvono.android.common.model.entity;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.utils.UIHelper;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 主键ID
	 */
	private int Id;

	/**
	 * 动态ID
	 */
	private int DynamicId;

	/**
	 * 评论楼层
	 */
	private int Floor;

	/**
	 * 评论的用户Id
	 */
	private int UserId;

	/**
	 * 被评论的用户Id
	 */
	private int RefId;

	/**
	 * 评论的用户昵称
	 */
	private String NickName;

	/**
	 * 评论的用户的头像
	 */
	private String Icon;

	/**
	 * 用户等级
	 */
	private int Level;

	/**
	 * 评论内容
	 */
	private String Comment;

	/**
	 * 关联图片列表
	 */
	private List<DynamicImage> Images;

	/**
	 * 评论时间
	 */
	private double AddTime;
	
	/**
	 * 时间文本
	 */
	private String AddTimeStr;

	/**
	 * 下级评论列表
	 */
	private List<Comment> SubComment;

	/**
	 * 下级评论数
	 */
	private int SubCommentNum;

	/**
	 * Lowercase field read by isLoadSubComment and written by setLoadSubComment. It is stored
	 * apart from SubComment and SubCommentNum and is not derived from them.
	 */
	private boolean isLoadSubComment;

	private int Sex; // 0:女 1:男 -1:其他

	/**
	 * 是否已收藏
	 */
	private boolean IsCollection;

	/**
	 * 被评论的用户昵称
	 */
	private String RefNickName;

	/**
	 * 被评论的用户Id
	 */
	private int RefUserId;

	private List<ClickActionEntity> ContentActions;

	public List<ClickActionEntity> getContentActions() {
		return ContentActions;
	}

	public void setContentActions(List<ClickActionEntity> contentActions) {
		ContentActions = contentActions;
	}

	public boolean isLoadSubComment() {
		return isLoadSubComment;
	}

	public boolean isIsCollection() {
		return IsCollection;
	}

	public void setIsCollection(boolean isCollection) {
		IsCollection = isCollection;
	}

	public int getRefUserId() {
		return RefUserId;
	}

	public void setRefUserId(int refUserId) {
		RefUserId = refUserId;
	}

	public String getRefNickName() {
		return RefNickName;
	}

	public void setRefNickName(String refNickName) {
		RefNickName = refNickName;
	}

	public void setSex(int sex) {
		this.Sex = sex;
	}

	public int getSex() {
		return Sex;
	}

	public void setLoadSubComment(boolean isLoadSubComment) {
		this.isLoadSubComment = isLoadSubComment;
	}

	public int getSubCommentNum() {
		return SubCommentNum;
	}

	public void setSubCommentNum(int subCommentNum) {
		SubCommentNum = subCommentNum;
	}

	/**
	 * Nested replies use this same class, so the tree may go several levels deep. SubCommentNum is
	 * stored separately and is not computed from this list's size.
	 */
	public List<Comment> getSubComment() {
		return SubComment;
	}

	public void setSubComment(List<Comment> subComment) {
		SubComment = subComment;
	}

	public List<DynamicImage> getImages() {
		return Images;
	}

	public void setImages(List<DynamicImage> images) {
		Images = images;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getDynamicId() {
		return DynamicId;
	}

	public void setDynamicId(int dynamicId) {
		DynamicId = dynamicId;
	}

	public int getFloor() {
		return Floor;
	}

	public void setFloor(int floor) {
		Floor = floor;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public int getRefId() {
		return RefId;
	}

	public void setRefId(int refId) {
		RefId = refId;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		Level = level;
	}

	/**
	 * Null text comes back as an empty string, so callers can measure or span it without a null
	 * check; setComment still stores null as given.
	 */
	public String getComment() {
		return Comment != null ? Comment : "";
	}

	public void setComment(String comment) {
		Comment = comment;
	}

	public double getAddTime() {
		return AddTime;
	}

	public void setAddTime(double addTime) {
		AddTime = addTime;
	}

	/**
	 * @return the addTimeStr
	 */
	public String getAddTimeStr() {
		// When StringUtils.a(AddTimeStr) holds and AddTime is above 0, the text is built once and
		// kept in AddTimeStr. Otherwise the stored value is returned, possibly null, so with
		// AddTime 0 nothing is built. A later setAddTime does not rebuild text already cached.
		if(StringUtils.a(AddTimeStr) && AddTime > 0)
		{
			AddTimeStr = UIHelper.formatTimestamp(AddTime);
		}
		return AddTimeStr;
	}

	/**
	 * @param addTimeStr the addTimeStr to set
	 */
	public void setAddTimeStr(String addTimeStr) {
		AddTimeStr = addTimeStr;
	}

}
