/*
 * Carries one id. When the loader runs doInBackground, the id is passed to switchCircle on the
 * model's remote DAO, and that EntityWrapper becomes the result. joinGroup builds this task, and
 * enterCircle reaches it through joinGroup.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class LoadEntityByIdTask extends BaseLoader {
	
	final CircleDataModel outer;
	
	private final int entityId;

	LoadEntityByIdTask(CircleDataModel dataModel, Activity activity, Callback callback, final int entityId) {
		super(activity, callback);
		this.outer = dataModel;
		this.entityId = entityId;
	}

	@Override
	public Object doInBackground() {
		return loadEntityById();
	}
	
	public EntityWrapper loadEntityById() {
		return outer.remoteDao.switchCircle(entityId);
	}
}
