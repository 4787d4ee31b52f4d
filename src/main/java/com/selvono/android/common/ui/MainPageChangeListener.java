/*
 * Keeps MainActivity's header and tab bar in step with the ViewPager. When a page is selected, the
 * title bar, tab icons and tab labels are refreshed for that position, in that order; scroll
 * events are ignored.
 */
package com.selvono.android.common.ui;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
		final MainActivity mainActivity;
		
		MainPageChangeListener(MainActivity mainActivity){
			this.mainActivity = mainActivity;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float rate, int offset) {
		}

		@Override
		public void onPageSelected(int position) {
			mainActivity.updateTitleBar(position);
			mainActivity.updateTabIcons(position);
			mainActivity.updateTabLabels(position);
		}
	}
