/*
 * Records one like on a dynamic: a record id, the user's id, nickname and icon, and the like time
 * as a double timestamp. getAddTimeStr derives display text from AddTime through
 * UIHelper.formatTimestamp and stores it in AddTimeStr.
 */
package com.selvono.android.common.model.entity;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.utils.UIHelper;

import java.io.Serializable;

/**
 * 动态获赞用户
 */
public class DynamicSupportUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * ID
	 */
	private int Id;
	/**
	 * 用户ID
	 */
	private int UserId;

	/**
	 * 用户昵称
	 */
	private String NickName;
	/**
	 * 用户头像
	 */
	private String Icon;
	/**
	 * 获赞时间
	 */
	private double AddTime;

	private String AddTimeStr;

	/**
	 * Formats only when AddTime is positive and StringUtils.a accepts the stored string. The
	 * result is written to AddTimeStr and returned; otherwise the field is returned as is,
	 * possibly null.
	 */
	public String getAddTimeStr() {
		if (StringUtils.a(AddTimeStr) && AddTime > 0) {
			AddTimeStr = UIHelper.formatTimestamp(AddTime);
		}

		return AddTimeStr;
	}

	public void setAddTimeStr(String addTimeStr) {
		AddTimeStr = addTimeStr;
	}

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

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public double getAddTime() {
		return AddTime;
	}

	/**
	 * Does not reset AddTimeStr, so a new time is not reflected in getAddTimeStr unless the
	 * StringUtils.a check passes or setAddTimeStr changes it.
	 */
	public void setAddTime(double addTime) {
		AddTime = addTime;
	}

}
