/*
 * getResponse returns the stored List<String> itself, with no copy.
 */
package com.selvono.android.common.model.entity.wrapper;

import java.util.List;

public class HotTopicWrapper extends EntityWrapper {

	private List<String> response;

	public List<String> getResponse() {
		return response;
	}
}
