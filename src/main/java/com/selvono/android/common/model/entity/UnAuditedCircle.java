/*
 * Represents one pending application to join a circle: the applicant's ids, names and icon, and
 * the application time. That time is held both as a number in ApplyTime and as text in
 * SendTimeStr. The text setter pushes into the number, and the text getter can fill itself from
 * the number.
 */
package com.selvono.android.common.model.entity;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.utils.UIHelper;

import java.io.Serializable;

/**
 * 圈子未审核成员列表
 *
 */
public class UnAuditedCircle implements Serializable{


	private static final long serialVersionUID = 4067709435132820183L;
	private int Id;
	private int UserId;
	private String NickName;
	private String UserName;
	private String Icon;
	
	private String SendTimeStr;
	private double ApplyTime;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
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
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	public double getApplyTime() {
		return ApplyTime;
	}
	public void setApplyTime(double applyTime) {
		ApplyTime = applyTime;
	}
	


	/**
	 * When StringUtils.a returns false for the argument, the text is first converted by
	 * UIHelper.toTimestamp into ApplyTime; otherwise ApplyTime keeps its old value. A later
	 * setApplyTime call does not change the stored text.
	 */
	public void setSendTimeStr(String sendTimeStr) {
		if(!StringUtils.a(sendTimeStr)){
			this.setApplyTime(UIHelper.toTimestamp(sendTimeStr));
		}
		SendTimeStr = sendTimeStr;
	}
	/**
	 * When filling in the text, the getter writes the formatted result into SendTimeStr, so
	 * reading it changes state. With ApplyTime at its default 0, or below it, the stored text is
	 * returned as it is.
	 */
	public String getSendTimeStr() {
		//时间字符串为空，并且申请时间大于0时由申请时间生成
		if (StringUtils.a(SendTimeStr)
				&& this.ApplyTime>0) {
			SendTimeStr = UIHelper.formatTimestamp(Double.valueOf(this.ApplyTime));
		}
		return SendTimeStr;
	}
	
	
	
	
	
}
