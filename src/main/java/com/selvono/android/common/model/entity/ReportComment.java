/*
 * Represents one comment on a report: the author's id, nickname and icon, the comment text, the
 * time it was added, and the id, user id and nickname of whatever it refers to.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 汇报评论实体类
 * 
 */
public class ReportComment implements Serializable{

	private static final long serialVersionUID = -2164103341020218722L;
	/**
	 * The fields are public and also have accessors, so direct writes and setters change the same
	 * storage, and neither path adds any check.
	 */
	public int CommentId;
	public int ReportId;
	public int UserId;
	public String NickName;
	public String Icon;
	/**
	 * RefId, RefUserId and RefNickName start at 0/null, and nothing here ties them to each other
	 * or to CommentId.
	 */
	public int RefId;
	public int RefUserId;
	public String RefNickName;
	public String Comment;
	/**
	 * The time is a double whose unit and epoch this class does not fix.
	 */
	public double AddTime;
	public int getCommentId() {
		return CommentId;
	}
	public void setCommentId(int commentId) {
		CommentId = commentId;
	}
	public int getReportId() {
		return ReportId;
	}
	public void setReportId(int reportId) {
		ReportId = reportId;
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
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	public int getRefId() {
		return RefId;
	}
	public void setRefId(int refId) {
		RefId = refId;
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
	public String getComment() {
		return Comment;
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
	
	
}
