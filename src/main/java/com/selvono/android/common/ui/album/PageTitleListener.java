/*
 * Sets the circle activity's title to the one-based page number over the number of images whenever
 * the indicator selects a page.
 */
package com.selvono.android.common.ui.album;

import com.selvono.android.common.ui.widget.circlepageindicator.CirclePageIndicator;

class PageTitleListener implements CirclePageIndicator.IndicatorListener {

    final AlbumCircleActivity activity;

    PageTitleListener(AlbumCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorPageSelected(int position) {
        // The image count is read at each call. For example, position 2 of 7 gives "3/7".
        activity.getHelper().setTitle((position + 1) + "/" + activity.images.size());
    }

}
