/*
 * Plain holder for what a footer collects: a title, the text content, the selected images and a
 * MutualCommentEntity.
 */
package com.selvono.android.common.ui.base.inputfooter;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.MutualCommentEntity;

import java.util.List;

public class InputFooterData {
	private String title;
	private String content;
	private List<ImageEntity> images;
	private MutualCommentEntity comment;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public MutualCommentEntity getComment() {
		return comment;
	}

	public void setComment(MutualCommentEntity comment) {
		this.comment = comment;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<ImageEntity> getImages() {
		return images;
	}

	/**
	 * Keeps the caller's list by reference rather than a copy, so later changes to that list show
	 * through getImages.
	 */
	public void setImages(List<ImageEntity> images) {
		this.images = images;
	}

}
