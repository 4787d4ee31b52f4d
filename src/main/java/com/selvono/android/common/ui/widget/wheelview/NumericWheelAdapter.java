/*
 * Maps an index to minValue plus that index as text; with 1 to 12 there are 12 items and index 0
 * shows 1.
 */
package com.selvono.android.common.ui.widget.wheelview;

/**
 * min 到 max（含）的整数项
 */
public class NumericWheelAdapter {

	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		return String.valueOf(minValue + index);
	}
}
