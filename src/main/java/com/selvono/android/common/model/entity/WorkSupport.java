/*
 * Holds a support record laid out like WorkComment but without the comment text and Ref fields.
 * Its public fields are also wrapped by getters and setters, so either route reads and writes the
 * same value.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class WorkSupport implements Serializable {

	// 实现了序列化接口
	private static final long serialVersionUID = 1168409461176695681L;

	public int getSupportId() {
		return SupportId;
	}

	public void setSupportId(int supportId) {
		SupportId = supportId;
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
	 * Public fields, so other code can bypass the setters; int ids read as 0 when never set.
	 */
	public int SupportId;

	public int ReportId;

	public int UserId;

	public String NickName;

	public String Icon;

	/**
	 * Kept as a double, with no time conversion here.
	 */
	public double AddTime;

	public int AnnouncementId;
}
