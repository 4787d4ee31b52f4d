/*
 * Holds a comment record as public fields that the getters and setters also wrap, so callers can
 * read or write through either route with the same effect.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class WorkComment implements Serializable {

	// 实现了序列化接口
	private static final long serialVersionUID = -2164103341020218722L;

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

	public int getAnnouncementId() {
		return AnnouncementId;
	}

	public void setAnnouncementId(int announcementId) {
		AnnouncementId = announcementId;
	}

	/**
	 * The fields are public and unchecked, so code can change them without a setter. The ids are
	 * plain ints with no null state, so a reference that was never set reads as 0.
	 */
	public int CommentId;

	public int ReportId;

	public int UserId;

	public String NickName;

	public String Icon;

	/**
	 * RefId, RefUserId and RefNickName are set independently, and nothing here keeps them
	 * consistent with one another.
	 */
	public int RefId;

	public int RefUserId;

	public String RefNickName;

	public String Comment;

	/**
	 * AddTime is a double, and this class does no time conversion on it.
	 */
	public double AddTime;

	public int AnnouncementId;

}
