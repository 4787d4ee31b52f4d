/*
 * Describes one image of a dynamic: the owning dynamic's id, its URL, and its height and width as
 * ints.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 动态图片实体
 */
public class DynamicImage implements Serializable {

	/**
	 * Changing this value breaks deserialization of objects written with the old one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 动态ID
	 */
	private int DynamicId;
	/**
	 * 图片地址
	 */
	private String ImageUrl;
	/**
	 * 图片高
	 */
	private int ImageHeight;
	/**
	 * 图片宽
	 */
	private int ImageWidth;

	public int getDynamicId() {
		return DynamicId;
	}

	public void setDynamicId(int dynamicId) {
		DynamicId = dynamicId;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public int getImageHeight() {
		return ImageHeight;
	}

	public void setImageHeight(int imageHeight) {
		ImageHeight = imageHeight;
	}

	/**
	 * Width and height default to 0 when unset, so a ratio such as width / height needs a zero
	 * check; int division by 0 throws ArithmeticException.
	 */
	public int getImageWidth() {
		return ImageWidth;
	}

	public void setImageWidth(int imageWidth) {
		ImageWidth = imageWidth;
	}

}
