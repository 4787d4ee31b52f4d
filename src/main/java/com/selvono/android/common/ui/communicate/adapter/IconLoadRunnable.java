/*
 * Turns the encoded icon string into a Drawable with ImageUtils.base64ToDrawable on the thread it
 * was posted to, then passes the result to IconUpdateRunnable on the Activity's UI thread. When
 * the adapter's context is not an Activity, the decoded image is dropped.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.selvono.android.common.utils.ImageUtils;

class IconLoadRunnable implements Runnable {
    private final String url;
    private final ChatGroupListAdapter.ChatGroupViewHolder holder;
    final ChatGroupListAdapter adapter;

    IconLoadRunnable(ChatGroupListAdapter adapter, String url, ChatGroupListAdapter.ChatGroupViewHolder holder) {
        this.adapter = adapter;
        this.url = url;
        this.holder = holder;
    }

    public void run() {
        final Drawable drawable = ImageUtils.base64ToDrawable(url);
        if (adapter.context instanceof Activity) {
            ((Activity) adapter.context).runOnUiThread(new IconUpdateRunnable(this, holder, drawable));
        }
    }

}
