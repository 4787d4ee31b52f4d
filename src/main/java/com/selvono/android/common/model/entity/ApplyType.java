/*
 * Id and Name have getters only; nothing in this class sets them.
 */
package com.selvono.android.common.model.entity;

/**
 * An application type (leave, purchase, ...) offered for a circle.
 */
public class ApplyType {

	private int Id;
	private String Name;

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
}
