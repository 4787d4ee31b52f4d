/*
 * Holds a list of Cityinfo items in response; it does not extend EntityWrapper, so it carries no
 * meta, position or totalsize.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.Cityinfo;

import java.util.List;

public class CityInfoListWrapper {
	private List<Cityinfo> response;

	public List<Cityinfo> getResponse() {
		return response;
	}

	public void setResponse(List<Cityinfo> response) {
		this.response = response;
	}

}
