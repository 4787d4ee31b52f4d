/*
 * Shows a transfer's progress as a whole-number percentage in the given TextView. It is run on the
 * UI thread by ProgressUpdateCallback.
 */
package com.selvono.android.common.ui.communicate;

import android.widget.TextView;

class ProgressTextRunnable implements Runnable {
        final ProgressUpdateCallback callback;

        private final TextView progressView;
        private final long loaded;
        private final long total;

        ProgressTextRunnable(ProgressUpdateCallback callback,
                TextView progressView, long loaded, long total) {
            this.callback = callback;
            this.progressView = progressView;
            this.loaded = loaded;
            this.total = total;
        }

        @Override
        public void run() {
            // Multiplying before dividing keeps integer precision. For 512 of 2048 bytes this
            // gives 512*100/2048 = 25%, whereas 512/2048*100 would give 0.
            progressView.setText(String.valueOf(loaded * 100 / total) + "%");
        }
    }
