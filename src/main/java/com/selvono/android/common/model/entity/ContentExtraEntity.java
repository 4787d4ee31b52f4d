/*
 * Holds extra fields attached to a message body: a type code, an optional member, a voice length,
 * and image width and height as floats. Values pass through unchanged, and nothing checks that
 * Type is one of the TYPE_ constants.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 正文扩展内容
 */
public class ContentExtraEntity implements Serializable {
	
	/**
	 * A new object has Type 0, which equals TYPE_SYSTEM, so an unset type reads as a system entry.
	 */
	public static final int TYPE_SYSTEM = 0 ;
	public static final int TYPE_FRIENDAPPLY = 1 ;
	public static final int TYPE_FRIENDADD = 2 ;
    private static final long serialVersionUID = 1L;
    /**
     * User stays null until setUser is called, and getUser returns it as stored.
     */
    private CircleMember User;
    
    private int Type;
    /**
     * VoiceLength has no unit defined here and defaults to 0.
     */
    private int VoiceLength;
    /**
     * 图片宽度
     */
    private float ImageWidth;
    /**
     * 图片高度
     */
    private float ImageHeight;
    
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
}
