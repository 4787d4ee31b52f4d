/*
 * A read-only reply with no setters; until its fields are filled, isResult reads false, getStatus
 * 0 and getMessage null.
 */
package com.selvono.android.common.model.entity;

/**
 * Reply to adding an attendance address: Result tells whether the place is correct, Message
 * holds the address or the server's text.
 */
public class AttendanceAddAddressEntity {

	private boolean Result;
	private int Status;
	private String Message;

	public boolean isResult() {
		return Result;
	}

	public int getStatus() {
		return Status;
	}

	public String getMessage() {
		return Message;
	}
}
