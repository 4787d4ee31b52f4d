/*
 * Serializable description of one module entry: its id, name, icon, URL, description, type string,
 * flags and counters. The flags IsDefault, IsEnable and IsApp are ints, while IsPublish and
 * IsSupport are booleans. Both unread counters start at 0, and every accessor stores or returns a
 * value unchanged, so nothing here keeps the counts consistent with each other or with the flags.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 企业圈默认功能
 * 
 * 
 */
public class Work implements Serializable {
	private static final long serialVersionUID = 7849333914778450212L;

	/**
	 * 模块Id
	 */
	private int ModuleId;
	/**
	 * 模块名字
	 */
	private String ModuleName;
	/**
	 * 模块Icon
	 */
	private String ModuleIcon;
	/**
	 * 模块地址
	 */
	private String ModuleUrl;

	/**
	 * 模块介绍
	 */
	private String Description;
	/**
	 * 是否是圈子的默认功能
	 */
	private int IsDefault;
	/**
	 * 是否显示此模块
	 */
	private int IsEnable;

	/**
	 * A plain int count kept apart from the IsSupport boolean; setting one leaves the other as it
	 * was.
	 */
	private int SupportNum;

	/**
	 * An int flag like IsDefault and IsEnable, with no allowed values enforced.
	 */
	private int IsApp;

	/**
	 * Explicitly starts at 0 and is changed only by setUnReadNum.
	 */
	private int UnReadNum = 0;
	private String ModuleType;

	/**
	 * Independent of UnReadNum; it also defaults to 0 and moves only through its own setter.
	 */
	private int UnMessageNum = 0;

	public int getUnMessageNum() {
		return UnMessageNum;
	}

	public void setUnMessageNum(int unMessageNum) {
		UnMessageNum = unMessageNum;
	}

	private boolean IsPublish;

	private boolean IsSupport;

	/**
	 * Static accessor that exposes the serialization version id without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getUnReadNum() {
		return UnReadNum;
	}

	public void setUnReadNum(int unReadNum) {
		UnReadNum = unReadNum;
	}

	public String getModuleType() {
		return ModuleType;
	}

	public void setModuleType(String moduleType) {
		ModuleType = moduleType;
	}

	public int getModuleId() {
		return ModuleId;
	}

	public void setModuleId(int moduleId) {
		ModuleId = moduleId;
	}

	public String getModuleName() {
		return ModuleName;
	}

	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}

	public String getModuleIcon() {
		return ModuleIcon;
	}

	public void setModuleIcon(String moduleIcon) {
		ModuleIcon = moduleIcon;
	}

	public String getModuleUrl() {
		return ModuleUrl;
	}

	public void setModuleUrl(String moduleUrl) {
		ModuleUrl = moduleUrl;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getSupportNum() {
		return SupportNum;
	}

	public void setSupportNum(int supportNum) {
		SupportNum = supportNum;
	}

	public int getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(int isDefault) {
		IsDefault = isDefault;
	}

	public int getIsEnable() {
		return IsEnable;
	}

	public void setIsEnable(int isEnable) {
		IsEnable = isEnable;
	}

	public int getIsApp() {
		return IsApp;
	}

	public void setIsApp(int isApp) {
		IsApp = isApp;
	}

	public boolean isIsPublish() {
		return IsPublish;
	}

	public void setIsPublish(boolean isPublish) {
		IsPublish = isPublish;
	}

	public boolean isIsSupport() {
		return IsSupport;
	}

	public void setIsSupport(boolean isSupport) {
		IsSupport = isSupport;
	}

}
