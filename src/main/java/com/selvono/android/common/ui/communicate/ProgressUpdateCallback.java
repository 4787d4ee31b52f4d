/*
 * Receives download progress and posts a ProgressTextRunnable to the activity's UI thread, so the
 * progress TextView is only touched on that thread.
 */
package com.selvono.android.common.ui.communicate;

import android.widget.TextView;

import com.selvono.android.common.model.callback.DownloadProgress;

class ProgressUpdateCallback extends DownloadProgress {
        final ChatCommunicationActivity activity;

        private final TextView progressView;

        ProgressUpdateCallback(ChatCommunicationActivity activity,
                TextView progressView) {
            this.activity = activity;
            this.progressView = progressView;
        }

        @Override
        public void onProgress(long total, long current) {
            // The arguments are swapped on purpose: onProgress gets (total, current), while the
            // runnable expects (loaded, total).
            activity.runOnUiThread(new ProgressTextRunnable(this, progressView,
                        current, total));
        }
    }
