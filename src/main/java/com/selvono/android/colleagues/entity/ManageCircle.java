/*
 * Serializable holder for a single int Status with a plain getter and setter; no status codes are
 * defined here.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 管理圈子实体 
 * 
 *
 */
public class ManageCircle  implements Serializable {
	private static final long serialVersionUID = 4960798985297567319L;
	/**
	 * 	状态
	 */
	private int Status;
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	
}
