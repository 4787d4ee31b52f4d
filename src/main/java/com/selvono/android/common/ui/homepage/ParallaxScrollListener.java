/*
 * Resizes the list header during touch-driven over-scroll, keeping it between headerTopOffset and
 * headerHeight: pulling past the top grows it and scrolling back shrinks it.
 */
package com.selvono.android.common.ui.homepage;

import android.view.ViewGroup.LayoutParams;

class ParallaxScrollListener implements ParallaxScollListView.OverScrollListener {
	final ParallaxScollListView view;
    ParallaxScrollListener(ParallaxScollListView view) {
		super();
		this.view = view;
	}

	@Override
    public boolean onOverScrolled(int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
            int offsetX, int offsetY, boolean isTouchEvent) {
        // Acts only while the header is no taller than headerHeight and a finger drives the
        // scroll; over-scroll that is not from touch is ignored.
        if (view.headerView.getHeight() <= view.headerHeight
                && isTouchEvent) {
            if (scrollY < 0) {
                // A pull grows the header by 1.5 times the distance, capped at headerHeight:
                // height 300 with scrollY -20 gives 330, or headerHeight if that is smaller.
                if (view.headerView.getHeight() - scrollY * 1.5 >= view.headerTopOffset) {
                    LayoutParams params = view.headerView
                            .getLayoutParams();
                    params.height = (int) (view.headerView
                            .getHeight() - scrollY * 1.5 < view.headerHeight ? view.headerView
                            .getHeight() - scrollY * 1.5
                            : view.headerHeight);
                    view.headerView.requestLayout();
                }
            } else {
                if (view.headerView.getHeight() > view.headerTopOffset) {
                    LayoutParams params = view.headerView
                            .getLayoutParams();
                    // Shrinks by half the scroll using integer division, never below
                    // headerTopOffset: 330 with scrollY 10 gives 325; only this branch returns
                    // true to report the event handled.
                    params.height = view.headerView.getHeight()
                            - scrollY / 2 > view.headerTopOffset ? view.headerView
                            .getHeight() - scrollY / 2 : view.headerTopOffset;
                    view.headerView.requestLayout();
                    return true;

                }

            }

        }
        return false;

    }
}
