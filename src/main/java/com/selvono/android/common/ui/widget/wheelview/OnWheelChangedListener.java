/*
 * WheelView passes item indexes, not values, and calls it only on a real change.
 */
package com.selvono.android.common.ui.widget.wheelview;

/**
 * 滚轮当前项改变的监听
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
