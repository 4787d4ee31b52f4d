/*
 * Serializable holder for a single int status, read through getAciton and written through
 * setAciton, with no other state or logic.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 获取状态
 * 
 *
 */
public class Action implements Serializable {
	private static final long serialVersionUID = 7077160309223063476L;
	/**
	 * 圈子成员操作状态
	 */
	private int aciton;

	public int getAciton() {
		return aciton;
	}

	public void setAciton(int aciton) {
		this.aciton = aciton;
	}
	
	
}
