/*
 * Applies an already decoded Drawable to the icon view of a ChatGroupListAdapter row; it must run
 * on the UI thread, which IconLoadRunnable ensures through runOnUiThread.
 */
package com.selvono.android.common.ui.communicate.adapter;

import android.graphics.drawable.Drawable;

class IconUpdateRunnable implements Runnable {
    final IconLoadRunnable parent;
    private final ChatGroupListAdapter.ChatGroupViewHolder holder;
    private final Drawable drawable;

    IconUpdateRunnable(IconLoadRunnable parent, ChatGroupListAdapter.ChatGroupViewHolder holder, Drawable drawable) {
        this.parent = parent;
        this.holder = holder;
        this.drawable = drawable;
    }

    public void run() {
        holder.icon.setImageDrawable(drawable);
    }
}
