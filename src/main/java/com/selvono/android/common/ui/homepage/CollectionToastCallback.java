/*
 * Callback for a collection request of CircleDynamicCollectionActivity that ignores success and,
 * on failure, shows the returned message as an error toast using the activity's context.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class CollectionToastCallback implements Callback<EntityWrapper> {

final CircleDynamicCollectionActivity activity;
	
	CollectionToastCallback(CircleDynamicCollectionActivity collectionActivity){
		 this.activity =  collectionActivity;
	}

	
	
	@Override
	public void onSuccess(EntityWrapper entityWrapper) {
	}

	@Override
	public void onFailure(String message) {
  	  ToastUtils.showError(activity.context, message);
	}

}
