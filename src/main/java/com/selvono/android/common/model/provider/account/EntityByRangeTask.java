package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

/**
 * Passes start, count and type to collectCircleDynamic in that order. EntityProvider calls the last
 * argument style. Nothing here checks the bounds of start or count.
 */
class EntityByRangeTask extends BaseLoader
{
	final EntityProvider provider;
	private final int start;
	private final int count;
	private final int type;
    EntityByRangeTask(EntityProvider provider,Activity activity, Callback callback,int start,int count,int type)
    {
        super(activity, callback);
        this.provider = provider;
        this.start = start;
        this.count = count;
        this.type = type;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchEntityByRange();
    }
    public EntityWrapper fetchEntityByRange(){
    	return provider.dao.collectCircleDynamic(start, count,type);
    }
}
