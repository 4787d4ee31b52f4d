/*
 * Describes a published app build: its version string and internal number, file size, download
 * address, app name, change log, publish date, file name and an update flag. It holds plain
 * mutable fields with direct accessors and is not Serializable.
 */
package com.selvono.android.common.model.entity;

/**
 * 历史版本信息
 */
public class UpdateEntity {

	private String Version;// 版本号
	private String FileSize;// 文件大小
	private String UpdateUrl;// 更新地址
	private String AppName;// 应用程序名称
	private String ChangeLog;// 变更日志
	private String PublishDate;// 发布日期
	private String FileName;// 文件名
	/**
	 * Update and InternalVer are ints, while Version, FileSize and PublishDate are strings, so
	 * only the ints can be compared numerically without parsing.
	 */
	private int Update;// 是否更新
	private int InternalVer;// 内部版本号

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getChangeLog() {
		return ChangeLog;
	}

	public void setChangeLog(String changeLog) {
		ChangeLog = changeLog;
	}

	public String getPublishDate() {
		return PublishDate;
	}

	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public int getUpdate() {
		return Update;
	}

	public void setUpdate(int update) {
		Update = update;
	}

	public int getInternalVer() {
		return InternalVer;
	}

	public void setInternalVer(int internalVer) {
		InternalVer = internalVer;
	}

	public String getFileSize() {
		return FileSize;
	}

	public void setFileSize(String fileSize) {
		FileSize = fileSize;
	}

	/**
	 * The address accessors are named getUrl and setUrl but read and write UpdateUrl; there is no
	 * getUpdateUrl method.
	 */
	public String getUrl() {
		return UpdateUrl;
	}

	public void setUrl(String url) {
		UpdateUrl = url;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

}
