/*
 * Loader behind EntityProvider.loadPostOptions: the int category goes to the UserProvider's
 * getCirclePostList, and the returned ListStringWrapper is the task's result.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class StringListByCategoryTask extends BaseLoader
{
	final EntityProvider provider;
	private final int category;
    StringListByCategoryTask(EntityProvider provider,Activity activity, Callback callback,int category)
    {
        super(activity, callback);
        this.provider = provider;
        this.category = category;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchStringListByCategory();
    }
    public ListStringWrapper fetchStringListByCategory(){
    	// The category value is passed on without range checks; an unknown value is left for the
    	// dao to handle.
    	return provider.dao.getCirclePostList(category);
    }
}
