/*
 * Serializable list item that pairs a circle id with display strings and a selection flag; every
 * accessor is a direct field read or write.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 可见人员实体
 */
public class VisibleEntity implements Serializable{
	private static final long serialVersionUID = 6762922050909934037L;
	private int circleId;//圈子id
    private String itemTitle;//显示标题
     /**
      * The name is used as spelled in getChidItem and setChidItem.
      */
     private String chidItem;//二级item
     private String itemTitlePrompt;        //显示标题提示
     /**
      * Starts false and changes only through setItemSelect; nothing in this class ties it to
      * circleId or to the strings.
      */
     private boolean itemSelect; //标题是否选中
	public int getCircleId() {
		return circleId;
	}
	public void setCircleId(int circleId) {
		this.circleId = circleId;
	}
	public String getItemTitle() {
		return itemTitle;
	}
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	public String getItemTitlePrompt() {
		return itemTitlePrompt;
	}
	public void setItemTitlePrompt(String itemTitlePrompt) {
		this.itemTitlePrompt = itemTitlePrompt;
	}
	public boolean isItemSelect() {
		return itemSelect;
	}
	public void setItemSelect(boolean itemSelect) {
		this.itemSelect = itemSelect;
	}
	public String getChidItem() {
		return chidItem;
	}
	public void setChidItem(String chidItem) {
		this.chidItem = chidItem;
	}
    
   
}
