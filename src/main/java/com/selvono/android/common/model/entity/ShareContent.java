/*
 * Bundles the shared text, a download address and a logo address into one Serializable object.
 * Each getter returns null until its setter has run, and no value is checked.
 */
package com.selvono.android.common.model.entity;

import java.io.Serializable;

/**
 * 分享内容的实体类
 */
public class ShareContent implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ShareContent = null; // 分享的内容
	private String DownloadUrl = null; // 分享的地址
	private String Logo = null; // 分享的LOGO地址

	public String getShareContent() {
		return ShareContent;
	}

	public void setShareContent(String shareContent) {
		ShareContent = shareContent;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

}
