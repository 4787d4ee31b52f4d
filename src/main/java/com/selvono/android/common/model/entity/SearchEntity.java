/*
 * Represents a single search result with an id, title, content, author nickname and time added.
 * All fields are plain, mutable and unchecked, and the class is not Serializable.
 */
package com.selvono.android.common.model.entity;

/**
 * 搜索实体类
 *
 */
public class SearchEntity  {

	/**
	 * Id has no access modifier, so classes in this package can read or write it directly without
	 * the accessors.
	 */
	int Id;
	private String Title;
	private String Content;
	private String NickName;
	private double AddTime;


	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getNickName() {
		return NickName;
	}
	public void setNickName(String nickName) {
		NickName = nickName;
	}
	public double getAddTime() {
		return AddTime;
	}
	public void setAddTime(double addTime) {
		AddTime = addTime;
	}
	
	
	

}
