/*
 * Holds one image folder's name, its cover URI text and its image list.
 */
package com.selvono.android.common.model.entity;

import java.util.ArrayList;

/**
 * One image folder of the phone (a media-store bucket): its name, the newest image as the cover and
 * all its images.
 */
public class AlbumEntity {

	private String name;
	private String coverUri;
	private ArrayList<ImageEntity> images;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoverUri() {
		return coverUri;
	}

	public void setCoverUri(String coverUri) {
		this.coverUri = coverUri;
	}

	public ArrayList<ImageEntity> getImages() {
		return images;
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes to that list show through
	 * getImages; it is null until set.
	 */
	public void setImages(ArrayList<ImageEntity> images) {
		this.images = images;
	}
}
