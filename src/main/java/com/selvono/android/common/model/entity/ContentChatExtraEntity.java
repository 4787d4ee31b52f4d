/*
 * Serializable extra data attached to a chat message: a thumbnail string, the sender as a
 * CircleMember, a type code from the constants below, a voice length and an image size.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 聊天额外字段
 */
public class ContentChatExtraEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Package-private field whose accessors are named getThumUri and setThumUri, even though it
	 * stores a String.
	 */
	String ThumString;

	private CircleMember User;
	private int Type;
	private int VoiceLength;//语音长度
	private float ImageHeight;
	private float ImageWidth;
	
	public String getThumUri() {
		return ThumString;
	}
	public void setThumUri(String thumString) {
		this.ThumString = thumString;
	}
	
	public CircleMember getUser() {
		return User;
	}
	public void setUser(CircleMember user) {
		this.User = user;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		this.Type = type;
	}
	public int getVoiceLength() {
		return VoiceLength;
	}
	public void setVoiceLength(int voiceLength) {
		this.VoiceLength = voiceLength;
	}
	
	
	public float getImageWidth() {
		return ImageWidth;
	}
	public void setImageWidth(float imageWidth) {
		this.ImageWidth = imageWidth;
	}
	public float getImageHeight() {
		return ImageHeight;
	}
	public void setImageHeight(float imageHeight) {
		this.ImageHeight = imageHeight;
	}

	/**
	 * TYPE_SYSTEM equals the int default 0, so an object whose Type is never set reads as a system
	 * message.
	 */
	public static final int TYPE_SYSTEM = 0;
	/**
	 * 好友申请
	 */
	public static final int TYPE_FRIENDAPPLY = 1;
	/**
	 * 好友添加成功
	 */
	public static final int TYPE_FRIENDADD = 2;
	
}
