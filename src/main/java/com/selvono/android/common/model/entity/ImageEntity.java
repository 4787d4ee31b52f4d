/*
 * A picked image with its size, selection state and two counters. Identity is the path alone, so
 * the selection flags and sizes do not affect set or list lookups.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * A local image picked from the album or the camera. Two entities are equal when they have the
 * same path, so a selection survives being passed between activities.
 */
public class ImageEntity implements Serializable {

	/**
	 * Fixed so that an entity serialized into an Intent extra reads back the same.
	 */
	private static final long serialVersionUID = 1L;

	private String path;
	private String name;
	private float width;
	private float height;
	private boolean selected;
	private int num;
	private int position;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// A null path makes an entity equal only to itself, through the identity check above.
		if (!(o instanceof ImageEntity) || path == null) {
			return false;
		}
		return path.equals(((ImageEntity) o).path);
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null path, which keeps hashCode consistent with equals.
		return path == null ? 0 : path.hashCode();
	}
}
