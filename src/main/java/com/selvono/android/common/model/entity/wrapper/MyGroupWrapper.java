/*
 * Holds one MyGroupEntity in response, with the meta, position and totalsize fields from
 * EntityWrapper.
 */
package com.selvono.android.common.model.entity.wrapper;

import com.selvono.android.common.model.entity.MyGroupEntity;

public class MyGroupWrapper extends EntityWrapper {
	private MyGroupEntity response;

	public MyGroupEntity getResponse() {
		return response;
	}

	public void setResponse(MyGroupEntity response) {
		this.response = response;
	}

}
