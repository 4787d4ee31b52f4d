/*
 * Sends one edit request through BaseLoader. load calls queryEntity, which passes the stored type
 * and the two strings to remoteDao.editDynamic on the owning CircleDataModel and returns its
 * EntityWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

 class EntityQueryTask extends BaseLoader {
	final CircleDataModel outer;
	
	private final String firstKey;
	private final String secondKey;
	private final int type;
	
	EntityQueryTask(CircleDataModel paramCircleDataModel,Activity activity,Callback<EntityWrapper> callback, int paramInt, String paramString1, String paramString2) {
		super(activity, callback);
		this.outer = paramCircleDataModel;
		// The int argument is stored as type, and the two strings as firstKey and secondKey in the
		// order they were given.
		this.type = paramInt;
		this.firstKey = paramString1;
		this.secondKey = paramString2;
	}

	@Override
	public Object load() {
		return this.queryEntity();
	}

	public EntityWrapper queryEntity() {
		return this.outer.remoteDao.editDynamic(this.type, this.firstKey, this.secondKey);
	}

}
