/*
 * On success, copies the download URL from a share response to the clipboard; on failure, shows
 * the message as a toast. Both use the holder's context.
 */
package com.selvono.android.common.ui.widget;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class ShareLinkCallback implements Callback<ShareContentWrapper> {
    final ShareDialogs.ShareClickListener holder;

    ShareLinkCallback(ShareDialogs.ShareClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(ShareContentWrapper wrapper) {
        if (wrapper != null && wrapper.getResponse() != null) {
            // holder.context is cast to Activity, so a context that is not an Activity throws
            // ClassCastException here. A null wrapper or response copies nothing.
            UIHelper.copyToClipboard((Activity) holder.context, (CharSequence) wrapper.getResponse().getDownloadUrl());
        }
    }

    @Override
    public void onFailure(String msg) {
    	ToastUtils.show(holder.context,msg);
    }
}
