/*
 * Holds a list of MyGroupEntity items in response, with the meta, position and totalsize fields
 * from EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.MyGroupEntity;

import java.util.List;

public class MyGroupListWrapper extends EntityWrapper {

	private List<MyGroupEntity> response;

	public List<MyGroupEntity> getResponse() {
		return response;
	}

	public void setResponse(List<MyGroupEntity> response) {
		this.response = response;
	}

}
