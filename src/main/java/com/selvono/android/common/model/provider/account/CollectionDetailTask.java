/*
 * Loader started by EntityProvider.getCollections that asks the provider's UserProvider for the
 * collections of one id and returns that wrapper unchanged, null included.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CollectionDetailWapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CollectionDetailTask extends BaseLoader
{
	final EntityProvider provider;
	private final int id;
    CollectionDetailTask(EntityProvider provider,Activity activity, Callback callback,int id)
    {
        super(activity, callback);
        this.provider = provider;
        this.id = id;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchCollectionDetail();
    }
    public CollectionDetailWapper fetchCollectionDetail(){
    	// The id is passed as given; nothing here checks its range or the result.
    	return provider.dao.getCircleDynamicCollections(id);
    }
}
