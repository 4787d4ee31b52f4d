/*
 * Describes a clickable span of text by its start, its length and an action string. getUriAction
 * parses that string into a Uri on demand, and the Uri supplies the scheme and query parameters.
 */
package com.selvono.android.common.model.entity;

import android.net.Uri;

import java.io.Serializable;

/**
 * 点击事件
 */
public class ClickActionEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 点击位置
	 */
	private int Start;

	/**
	 * 长度
	 */
	private int Length;

	/**
	 * 行为
	 */
	private String Action;
	
	/**
	 * This field is transient, so serialization drops it and the next getUriAction call re-parses
	 * it from Action.
	 */
	private transient Uri UriAction;
	
	public int getStart() {
		return Start;
	}

	public void setStart(int start) {
		this.Start = start;
	}

	public int getLength() {
		return Length;
	}

	public void setLength(int len) {
		this.Length = len;
	}

	/**
	 * @return the action
	 */
	public String getAction() {
		return Action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(String action) {
		this.Action = action;
	}
	
	/**
	 * Parses once and caches the result. setAction does not clear the cache, so after a parse the
	 * old Uri stays in use until setUriAction replaces it.
	 */
	public Uri getUriAction(){
		if(UriAction == null ){
			UriAction = Uri.parse(Action);
		}
		return UriAction;
	}
	
	public void setUriAction(Uri uri){
		this.UriAction = uri;
		this.Action = uri.toString();
	}
	
	public String getPara(String key){
		return getUriAction().getQueryParameter(key);
	}
	
	public static final String ACTION_TYPE_TOPIC = "Topic";
	public static final String ACTION_TYPE_ATUSER = "AtUser";
	
	public String getActionType(){
		Uri uri = getUriAction();
		return uri.getScheme();
	}
}
