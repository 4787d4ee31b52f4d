/*
 * Loader started by ShareProvider.loadShareContent; it takes no arguments and returns whatever the
 * provider's ShareDao gives from getShareContent.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ShareContentTask extends BaseLoader
{
	final ShareProvider provider;
	
    ShareContentTask(ShareProvider provider,Activity activity, Callback callback)
    {
        super(activity, callback);
        this.provider = provider;
        
    }
    @Override
    public Object doInBackground()
    {
    	return fetchShareContent();
    }
    public ShareContentWrapper fetchShareContent(){
    	// Reads provider.dao, which ShareProvider builds in its constructor, so the task needs no
    	// state of its own.
    	return provider.dao.getShareContent();
    }
}
