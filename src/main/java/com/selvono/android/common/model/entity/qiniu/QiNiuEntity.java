/*
 * Holds only MultimediaPath; getMultimediaPath returns null when the reply lacked it.
 */
package com.selvono.android.common.model.entity.qiniu;

/**
 * The reply of a Qiniu upload, read by Gson; MultimediaPath is the uploaded file's address.
 */
public class QiNiuEntity {

	private String MultimediaPath;

	public String getMultimediaPath() {
		return MultimediaPath;
	}
}
