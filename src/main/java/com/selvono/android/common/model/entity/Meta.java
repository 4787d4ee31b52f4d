/*
 * Plain holder; a new Meta reads status 0, the success value, until setStatus runs, and msg reads
 * null.
 */
package com.selvono.android.common.model.entity;

/**
 * The "meta" object of every server reply: status 0 means success, msg is the server's text.
 */
public class Meta {

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
