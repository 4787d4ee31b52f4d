/*
 * BaseLoader whose result is the string that CircleRemoteDao.getDynamicLink returns for
 * resourceId. getResult and getText give the same value, and each call builds a new dao from the
 * context2 argument rather than from the activity.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.provider.api.CircleRemoteDao;

class LocalTextTask extends BaseLoader {

    private final Context context;
    private final int resourceId;

    LocalTextTask(Activity activity,
                  Callback callback, Context context2, int resourceId) {
        super(activity, callback);
        this.context = context2;
        this.resourceId = resourceId;
    }

    @Override
    public Object getResult() {

        return getText();
    }

    public String getText() {
        CircleRemoteDao dao = new CircleRemoteDao(context);
        return dao.getDynamicLink(resourceId);
    }
}
