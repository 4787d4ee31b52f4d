/*
 * Plain holder for one advertising banner: image location and size, text, type and status codes, a
 * target link and a time window. Unlike Circle it is not Serializable, and every time value is a
 * String left unparsed here.
 */
package com.selvono.android.common.model.entity;

public class CircleAdverts{
	/**
	 * 广告图地址
	 */
	private String ImageUrl;
	
	/**
	 * 描述
	 */
	private String Description;
	
	/**
	 * 高
	 */
	private int ImageHeight;
	
	/**
	 * 宽
	 */
	private int ImageWidth;
	
	/**
	 * 广告类型
	 */
	private int Type;
	
	/**
	 * Status code with no documented values. Like Type, it is a raw int that is 0 when unset.
	 */
	private int Status;
	
	/**
	 * 点击广告之后需要跳转的链接地址
	 */
	private String Link;
	/**
	 * 添加时间
	 */
	private String AddTime;
	/**
	 * 开始时间
	 */
	private String StartTime;
	/**
	 * 结束时间
	 */
	private String EndTime;
	
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * Image size is stored as ints. Both are 0 when no size was given, so any aspect-ratio math
	 * needs a zero check.
	 */
	public int getImageHeight() {
		return ImageHeight;
	}
	public void setImageHeight(int imageHeight) {
		ImageHeight = imageHeight;
	}
	public int getImageWidth() {
		return ImageWidth;
	}
	public void setImageWidth(int imageWidth) {
		ImageWidth = imageWidth;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getLink() {
		return Link;
	}
	public void setLink(String link) {
		Link = link;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	
}
