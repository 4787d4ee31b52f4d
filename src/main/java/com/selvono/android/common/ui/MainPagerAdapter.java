/*
 * Serves the main screen's four fragments to the pager from a fixed array, in the order given to
 * the constructor.
 */
package com.selvono.android.common.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The pages of the main screen, in bottom-bar order.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
	private final Fragment[] pages;

	MainPagerAdapter(FragmentManager fm, Fragment... pages) {
		super(fm);
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int position) {
		// The same instances that MainActivity keeps in its fields are returned, so its calls
		// reach the fragments on screen.
		return pages[position];
	}

	@Override
	public int getCount() {
		return pages.length;
	}
}
