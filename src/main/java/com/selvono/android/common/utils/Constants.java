/*
 * Process-wide static values: string-keyed int and long caches, bracket characters, a default page
 * size, a file scheme prefix, a default text and a cache size.
 */
package com.selvono.android.common.utils;

import java.util.HashMap;

/** 固定缓存数据池 */
public class Constants {

	/** 相关整型缓存 */
	public static HashMap<String, Integer> intCache;
	/** 相关长整型缓存 */
	public static HashMap<String, Long> longCache;
	/** 左括弧 */
	public static char openBracket = '[';
	/** 右括弧 */
	public static char closeBracket = ']';

	/** 默认每页请求项 */
	public static int defaultLimit = 20;
	/** 文件协议 */
	public static String fileScheme = "file://";

	/** 默认字符串 */
	public static String defaultText = "";

	/** 缓存长度 */
	public static int cacheSize = 8;

	static {
		// The maps are created when the class is first loaded, so they are non-null from first
		// use; no field here is final, so any code may reassign them.
		Constants.intCache = new HashMap<String, Integer>();
		Constants.longCache = new HashMap<String, Long>();
	}
}
