/*
 * Face entry with no setters: resId is a drawable resource id and text is the bracketed code, both
 * fixed by the constructor.
 */
package com.selvono.android.common.model.entity;

/**
 * One face of the emoji table: the code written in the text, such as "[微笑]", and the drawable
 * that shows it.
 */
public class QQPhiz {

	private int resId;
	private String text;

	public QQPhiz(int resId, String text) {
		this.resId = resId;
		this.text = text;
	}

	public int getResId() {
		return resId;
	}

	public String getText() {
		return text;
	}
}
