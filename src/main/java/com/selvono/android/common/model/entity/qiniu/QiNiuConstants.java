/*
 * Holds two shared constants: a storage bucket name and a base domain.
 */
package com.selvono.android.common.model.entity.qiniu;

public class QiNiuConstants {

	public static final String BUCKET = "YOUR_BUCKET";
	public static final String DOMAIN = "http://media.example/";

}
