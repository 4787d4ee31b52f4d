/*
 * getResponse returns the stored List<String> itself, with no copy, or null.
 */
package com.selvono.android.common.model.entity.wrapper;

import java.util.List;

public class ListStringWrapper extends EntityWrapper {

	private List<String> response;

	public List<String> getResponse() {
		return response;
	}
}
