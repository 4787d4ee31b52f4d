/*
 * Turns a generic async result into a share. A successful result is cast to a String URL and
 * passed to the helper's image share, along with the stored type, title, abstract and target URL.
 * The optional listener is then called with null. A failure only shows its message as a toast, and
 * the listener is not called.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.ToastUtils;

class ShareCallback implements Callback {
    final ShareHelper parent;
    private final Context context;
    private final int type;
    private final String title;
    private final String textAbstract;
    private final String targetUrl;
    private final BaseActivity.IntentListener listener;

    ShareCallback(ShareHelper helper, Context context, int type, String title, String textAbstract, String targetUrl, BaseActivity.IntentListener listener) {
        this.parent = helper;
        this.context = context;
        this.type = type;
        this.title = title;
        this.textAbstract = textAbstract;
        this.targetUrl = targetUrl;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        // Any data that is not a String throws ClassCastException here.
        shareContent((String) data);
    }

    public void shareContent(String url) {
        this.parent.shareImage(this.context, this.type, this.title, this.textAbstract, url, this.targetUrl, null, "分享");
        if (this.listener != null) {
            this.listener.onResult(null);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showToast(this.context, errorMessage);
    }
}
