/*
 * Callback that turns fetched share text into an image share. On success it passes the stored
 * share parameters and the received text to ShareHelper.shareImageTask, then calls the
 * IntentListener with null. On failure it only shows the message as an error toast, and the
 * IntentListener is not called.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;

class PostResultCallback implements Callback {

    private final ShareHelper owner;
    private final Context context;
    private final int type;
    private final String entityId;
    private final String title;
    private final String content;
    private final String extra;
    private final BaseActivity.IntentListener callback;

    PostResultCallback(ShareHelper owner, Context context, int type, String entityId,
                       String title, String content, String extra,
                       BaseActivity.IntentListener callback) {
        this.owner = owner;
        this.context = context;
        this.type = type;
        this.entityId = entityId;
        this.title = title;
        this.content = content;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object Object) {
        // The result must be a String, or the cast throws ClassCastException.
        String shareText = (String) Object;
        postWithTitle(shareText);
    }

    public void postWithTitle(String shareTitle) {
        // The received text goes in as the argument after title and before content; the two null
        // arguments and extra complete the call.
        this.owner.shareImageTask(this.context, this.type, this.entityId, this.title,
                shareTitle, this.content, null, null, this.extra);
        if (this.callback != null) {
            this.callback.onResult(null);
        }
    }

    @Override
    public void onFailure(String strMsg) {
        ToastUtils.showError(this.context, strMsg);
    }
}
