/*
 * Serializable record of one circle as list screens carry it, combining what the circle is with
 * how the current user relates to it: followed, managing and unread count. It holds no logic,
 * since each private field has a plain getter and setter, and CircleMain gathers instances into
 * its followed and recommended lists.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

public class Circle implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored instances be read back after compatible edits. Java
	 * serialization also matches fields by name, so renaming a field breaks data already
	 * serialized.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 圈子ID
	 */
	private int CircleId;
	/**
	 * 圈子名称
	 */
	private String CircleName;
	/**
	 * 圈子图标地址
	 */
	private String Icon;
	/**
	 * 描述
	 */
	private String Description;
	/**
	 * 最后一条动态
	 */
	private String LastDynamic;
	/**
	 * 今日动态数量
	 */
	private int TodayDynamicCount;
	/**
	 * 是否关注
	 */
	private boolean IsAttention;
	 /**
     * 是否管理者
     */
    private boolean IsManager;
    
    /**
     * 创建者
     */
    private String Creator;
    
    /**
     * 加入圈子时间
     */
    private double AddTime;
    
    /**
     * Int code that nothing in this class interprets; it is 0 when never set.
     */
    private int CircleSourceType; 
    
    public int getCircleSourceType() {
		return CircleSourceType;
	}
	public void setCircleSourceType(int circleSourceType) {
		CircleSourceType = circleSourceType;
	}
	/**
     * 未读信息数量
     */
    private int UnReadNum;
    
    /**
     * Kept apart from Creator. Neither setter fills the other, so each must be set on its own.
     */
    private String CreatorName;
    
	public String getCreatorName() {
		return CreatorName;
	}
	public void setCreatorName(String creatorName) {
		CreatorName = creatorName;
	}
	public int getUnReadNum() {
		return UnReadNum;
	}
	public void setUnReadNum(int unReadNum) {
		UnReadNum = unReadNum;
	}
	public boolean isIsManager() {
		return IsManager;
	}
	public void setIsManager(boolean isManager) {
		IsManager = isManager;
	}
	public String getCreator() {
		return Creator;
	}
	public void setCreator(String creator) {
		Creator = creator;
	}
	/**
	 * Join time is held as a double, whereas CircleAdverts keeps its times as Strings, so callers
	 * convert it before display.
	 */
	public double getAddTime() {
		return AddTime;
	}
	public void setAddTime(double addTime) {
		AddTime = addTime;
	}
	
	public String getCircleName() {
		return CircleName;
	}
	public void setCircleName(String circleName) {
		CircleName = circleName;
	}
	public int getCircleId() {
		return CircleId;
	}
	public void setCircleId(int circleId) {
		CircleId = circleId;
	}
	public String getIcon() {
		return Icon;
	}
	public void setIcon(String icon) {
		Icon = icon;
	}
	
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getLastDynamic() {
		return LastDynamic;
	}
	public void setLastDynamic(String lastDynamic) {
		LastDynamic = lastDynamic;
	}
	public int getTodayDynamicCount() {
		return TodayDynamicCount;
	}
	public void setTodayDynamicCount(int todayDynamicCount) {
		TodayDynamicCount = todayDynamicCount;
	}
	public boolean isIsAttention() {
		return IsAttention;
	}
	public void setIsAttention(boolean isAttention) {
		IsAttention = isAttention;
	}
	
}
