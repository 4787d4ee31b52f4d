/*
 * Represents one support on a report: its id, the report id, and the supporting user's id,
 * nickname and icon, with the time it was added. The fields are public and also have accessors, so
 * both paths write the same values without any check.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 汇报点赞实体类
 * 
 */
public class ReportSupport implements Serializable{

	private static final long serialVersionUID = 1168409461176695681L;
	public int SupportId;
	public int ReportId;
	public int UserId;
	public String NickName;
	public String Icon;
	public double AddTime;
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
	
	
	
	
	
}
