/*
 * Loads one page of the circle dynamic list, using the CircleDataModel's followDynamicId and
 * followDynamicTime as a cursor shared across calls. Tasks run one after another therefore walk
 * the list page by page.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.utils.UIHelper;

/**
 * 获取动态列表
 */
class DynamicListTask2 extends BaseLoader
{

    private final int type; // 类型
    private final String filter;  //显示过滤类型
    final CircleDataModel provider;


    DynamicListTask2(CircleDataModel provider, Activity activity, Callback callback, int type , String filter)
    {
        super(activity, callback);
        this.provider = provider;
		this.type = type;
		this.filter = filter;

    }

    @Override
    public Object doInBackground()
    {
        return fetchDynamicList();

    }

    public com.selvono.android.common.model.entity.wrapper.DynamicListWrapper fetchDynamicList()
    {
    	// The page size comes from UIHelper.getDefaultPageSize; type and filter are passed through
    	// as given.
    	com.selvono.android.common.model.entity.wrapper.DynamicListWrapper w = provider.remoteDao.getCircleDynamicList(type, UIHelper.getDefaultPageSize(),provider.followDynamicId,provider.followDynamicTime,0,filter);
    	if(w != null && w.getResponse() != null && w.getResponse().size()>0){
    		// The last item of the page becomes the next cursor, through its id and last comment
    		// time. A null or empty response returns null and leaves the cursor where it was.
    		DynamicDetail detail = w.getResponse().get(w.getResponse().size()-1);
    		provider.followDynamicId = detail.getId();
    		provider.followDynamicTime = detail.getLastCommentTime();
    	}else{
    		w = null;
    	}
        return w;
    }

}
