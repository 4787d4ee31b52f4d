/*
 * Serializable result of creating a circle: the new circle id and a status code, each stored and
 * returned unchanged.
 */
package com.selvono.android.colleagues.entity;

import java.io.Serializable;

/**
 * 创建圈子 
 * 
 *
 */
public class CreateCircle implements Serializable {
	/**
	 * Fixed serialization version id; keep it unchanged for as long as serialized instances must
	 * stay readable.
	 */
	private static final long serialVersionUID = 8176929129310905341L;
	/**
	 * 创建圈子Id
	 */
	private int CircleId ;
	/**
	 * 创建状态
	 */
	private int Status;

	public int getCircleId() {
		return CircleId;
	}

	public void setCircleId(int circleId) {
		CircleId = circleId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
	
	
}
