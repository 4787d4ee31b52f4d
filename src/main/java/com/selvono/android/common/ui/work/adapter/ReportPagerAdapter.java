/*
 * Gives a ViewPager one ReportList fragment per title, built from the page index alone, and labels
 * each tab with its title upper-cased.
 */
package com.selvono.android.common.ui.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvono.android.common.ui.work.ReportList;

public class ReportPagerAdapter extends FragmentStatePagerAdapter {
	private String[] titles;

	public ReportPagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position % titles.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentStatePagerAdapter may destroy and recreate pages, so each ReportList must
		// rebuild itself from its index.
		return ReportList.newInstance(position);
	}
}
