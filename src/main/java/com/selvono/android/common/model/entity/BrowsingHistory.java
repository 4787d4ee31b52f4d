/*
 * Browsing-history record mapped by ORMLite: each field marked @DatabaseField becomes a column,
 * and the getters and setters read and write them with no checks. NewLastCommentId is the one
 * field left out of the table, so it exists only in memory on a loaded or newly built instance.
 */
package com.selvono.android.common.model.entity;

import com.j256.ormlite.field.DatabaseField;

public class BrowsingHistory {

	@DatabaseField
	private String Title;

	/**
	 * Id is the table's primary key and is supplied by the caller rather than generated, so
	 * records are told apart only by the Id the caller sets.
	 */
	@DatabaseField(id = true)
	private int Id;

	@DatabaseField
	private String NickName;

	@DatabaseField
	private int LastCommentId;

	private int NewLastCommentId;

	@DatabaseField
	private int CommentNum;

	@DatabaseField
	private double time;
	
	@DatabaseField
	private String circlename;
	
	@DatabaseField
	private int userid;

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}

	public int getLastCommentId() {
		return LastCommentId;
	}

	public void setLastCommentId(int lastCommentId) {
		LastCommentId = lastCommentId;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public double getTime() {
		return time;
	}

	public void setTime(double time) {
		this.time = time;
	}

	public String getCirclename() {
		return circlename;
	}
	public void setCirclename(String circlename) {
		this.circlename = circlename;
	}
	
	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getNewLastCommentId() {
		return NewLastCommentId;
	}

	public void setNewLastCommentId(int newLastCommentId) {
		NewLastCommentId = newLastCommentId;
	}

}
