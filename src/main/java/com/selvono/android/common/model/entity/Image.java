/*
 * Describes an image by its URL and its int width and height, with no logic. It does not implement
 * Serializable.
 */
package com.selvono.android.common.model.entity;

public class Image {
	private String ImageUrl;
	private int ImageWidth;
	private int ImageHeight;

	/**
	 * Returns the int field widened to float, so a width of 640 comes back as 640.0f, while the
	 * setter still takes an int.
	 */
	public float getImageWidth() {
		return ImageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.ImageWidth = imageWidth;
	}

	public float getImageHeight() {
		return ImageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.ImageHeight = imageHeight;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.ImageUrl = imageUrl;
	}

}
