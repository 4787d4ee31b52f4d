/*
 * ORMLite row keyed by an id the caller supplies rather than a generated one; setUserId stores 42
 * as "42".
 */
package com.selvono.android.common.model.entity;

import com.j256.ormlite.field.DatabaseField;

/**
 * Per-user settings row, keyed by the user id as text.
 */
public class UserProperty {

	@DatabaseField(id = true)
	private String UserId;
	@DatabaseField
	private boolean HibitFavorites;

	public void setUserId(int userId) {
		UserId = userId + "";
	}

	public void setHibitFavorites(boolean hibitFavorites) {
		HibitFavorites = hibitFavorites;
	}
}
