/*
 * WheelView calls start on every touch down and finish on up or cancel, even without movement.
 */
package com.selvono.android.common.ui.widget.wheelview;

/**
 * 滚轮开始和结束滚动的监听
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
