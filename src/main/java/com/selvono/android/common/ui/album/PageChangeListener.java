/*
 * Keeps the detail activity in step with the pager. On each page selection it stores the index,
 * rewrites the position text and refreshes the check box. Scroll events are ignored.
 */
package com.selvono.android.common.ui.album;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final AlbumImageDetailActivity activity;

    PageChangeListener(AlbumImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int index) {
        activity.currentIndex = index;
        // The index is zero-based and the text is one-based. For example, index 0 of 5 reads
        // "1/5". totalCount must already match the list, which DeleteDialogListener keeps current.
        activity.indexText.setText(activity.currentIndex + 1 + "/" + activity.totalCount);
        activity.refreshCheckState();
    }

}
