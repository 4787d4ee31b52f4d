/*
 * Serializable default-circle record that is also mapped to a local ORMLite table through
 * DatabaseField annotations. The table key is the logged-in user's id, not the circle id, so the
 * table holds at most one row per user. That key field has no accessor and is filled from
 * AppModel's current login when an instance is constructed, so constructing one needs a login to
 * be available.
 */
package com.selvono.android.colleagues.entity;

import com.j256.ormlite.field.DatabaseField;
import com.selvono.android.common.model.AppModel;

import java.io.Serializable;

/**
 * 接口返回的默认圈子
 *
 */
public class DefaultCircleEntity implements Serializable {
	/**
	 * Fixed version id for Java serialization, separate from the ORMLite column mapping.
	 */
	private static final long serialVersionUID = -6036058122010428032L;
	/**
	 * 圈子id
	 */
	@DatabaseField
	private int CircleId ;
	/**
	 * 圈子名称
	 */
	@DatabaseField
	private String CircleName ;
	/**
	 * 圈子图标
	 */
	@DatabaseField
	private String Icon;
	/**
	 * 是否为管理者
	 */
	@DatabaseField
	private boolean IsManager;
	/**
	 * 当前登录用户id，作为本地表主键
	 */
	@DatabaseField(id = true)
	private int userId = AppModel.getInstance().getUserApi().getLogin().getUserID();
	public boolean isIsManager() {
		return IsManager;
	}
	public void setIsManager(boolean isManager) {
		IsManager = isManager;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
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
	
	
}
