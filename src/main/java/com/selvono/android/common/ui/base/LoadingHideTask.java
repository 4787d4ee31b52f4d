/*
 * Runnable that calls hideLoading on the MBaseLoading it was given.
 */
package com.selvono.android.common.ui.base;

class LoadingHideTask implements Runnable {
    final MBaseLoading loading;

    LoadingHideTask(MBaseLoading cb) {
        this.loading = cb;
    }

    public void run() {
        loading.hideLoading();
    }
}
