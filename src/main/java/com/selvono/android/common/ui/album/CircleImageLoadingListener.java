/*
 * Image-loading callback for one page of the circle pager, holding that page's progress bar, retry
 * view, content view and placeholder. When a load completes, the content view is shown and the
 * progress bar and placeholder are hidden. When a load fails, the progress bar is hidden, a
 * download-failure toast is shown through the adapter's activity, and the retry view is wired to
 * leave the screen. Cancel and start events leave the views unchanged.
 */
package com.selvono.android.common.ui.album;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class CircleImageLoadingListener implements ImageLoadingListener {

    private final ProgressBar progressBar;
    private final View retryView;
    private final ImageView contentView;
    private final ImageView placeholderView;
    final AlbumCircleActivity.CirclePagerAdapter pagerAdapter;

    CircleImageLoadingListener(AlbumCircleActivity.CirclePagerAdapter pagerAdapter, ProgressBar progressBar,
            View retryView, ImageView contentView, ImageView placeholderView) {
        this.pagerAdapter = pagerAdapter;
        this.progressBar = progressBar;
        this.retryView = retryView;
        this.contentView = contentView;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The placeholder is hidden only here, so after a failed load it stays on screen with the
        // progress bar gone.
        contentView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Visibility of the retry view is not changed here; only its click listener is set.
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToastRes(pagerAdapter.activity, R.string.tips_download_image_fail);
        // A new listener is attached on each failure, replacing the previous one. Clicking it
        // sends a back press rather than reloading.
        retryView.setOnClickListener(new CircleRetryClickListener(this));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

}
