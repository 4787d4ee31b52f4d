/*
 * When a finger lifts and no pull is in progress, starts a HeaderAnimation on the header, built
 * with headerTopOffset.
 */
package com.selvono.android.common.ui.homepage;

import android.view.MotionEvent;

class ParallaxTouchListener implements ParallaxScollListView.TouchListener {
	final ParallaxScollListView view;
    ParallaxTouchListener(ParallaxScollListView view) {
		super();
		this.view = view;
	}

	@Override
    public void onTouched(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && !view.isPulling) {
            // For integer sizes this holds when the header is at least headerTopOffset tall, for
            // example a height of 200 with an offset of 200.
            if (view.headerTopOffset - 1 < view.headerView
                    .getHeight()) {
                ParallaxScollListView.HeaderAnimation anim = view.new HeaderAnimation(
                        view.headerView, view.headerTopOffset);
                view.headerView.startAnimation(anim);
            }
        }
    }
}
