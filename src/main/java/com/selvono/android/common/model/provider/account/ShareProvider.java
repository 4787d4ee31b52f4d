/*
 * Implements ShareApi by building a ShareDao from the context and starting a ShareContentTask for
 * each loadShareContent call.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.ShareApi;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.model.provider.api.ShareDao;

public class ShareProvider implements ShareApi
{
	/**
	 * Package-private so ShareContentTask can reach it as provider.dao.
	 */
	ShareDao dao;

    private Context context;

    public ShareProvider(Context context)
    {
        this.context = context;
        dao = new ShareDao(context);
    }
    @Override
    public void loadShareContent(Activity activity, Callback<ShareContentWrapper> callback){
    	// Each call starts a new task; repeated calls are not merged.
    	new ShareContentTask(this, activity, callback).start();
    }
}
