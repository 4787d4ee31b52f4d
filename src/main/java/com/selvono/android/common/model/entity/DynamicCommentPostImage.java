/*
 * Describes one image attached to a posted comment: its URL, height and width. The sizes are boxed
 * Integer values, so they stay null until set, unlike the int sizes in DynamicImage.
 */
package com.selvono.android.common.model.entity;

public class DynamicCommentPostImage {

	/**
	 * 图片Url
	 */
	private String ImageUrl;
	/**
	 * 图片高度
	 */
	private Integer ImageHeight;

	/**
	 * 图片宽度
	 */
	private Integer ImageWidth;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	/**
	 * Returns null if no height was set; unboxing that into an int throws NullPointerException.
	 */
	public Integer getImageHeight() {
		return ImageHeight;
	}

	public void setImageHeight(Integer imageHeight) {
		ImageHeight = imageHeight;
	}

	public Integer getImageWidth() {
		return ImageWidth;
	}

	public void setImageWidth(Integer imageWidth) {
		ImageWidth = imageWidth;
	}
}
