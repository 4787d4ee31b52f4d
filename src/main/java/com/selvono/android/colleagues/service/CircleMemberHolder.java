/*
 * Wraps one GroupListListener in a public, mutable field so it can be passed around as a single
 * value.
 */
package com.selvono.android.colleagues.service;

import com.selvono.android.common.model.callback.GroupListListener;

public class CircleMemberHolder {

	public GroupListListener data;

	public CircleMemberHolder(GroupListListener data) {
		super();
		this.data = data;
	}

}
