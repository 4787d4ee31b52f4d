/*
 * Carries the new selection count from a worker thread to the picker. The handler is bound to the
 * main looper, so handleMessage always runs on the UI thread, whichever thread sent the message.
 */
package com.selvono.android.common.ui.album;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives from SelectImageThread (what 1, obj the new selection count) once a picked image is
 * prepared, and shows the count on the picker. The finish button, which the grid disabled before
 * starting the thread, comes back with the count.
 */
class PreviewHandler extends Handler {

    final LocalAlbumPreActivity activity;

    PreviewHandler(LocalAlbumPreActivity activity) {
        // The main looper is named explicitly, so this handler can be constructed on any thread.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored. obj must be an Integer, or the cast throws.
        if (msg.what == 1) {
            activity.updateSelectedCount((Integer) msg.obj);
            activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
