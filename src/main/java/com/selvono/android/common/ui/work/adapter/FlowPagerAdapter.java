/*
 * Gives a ViewPager one FlowList fragment per title, each built from its page index and the fixed
 * list type, and labels each tab with its title upper-cased.
 */
package com.selvono.android.common.ui.work.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvono.android.common.ui.work.FlowList;

public class FlowPagerAdapter extends FragmentStatePagerAdapter {
	private String[] titles;
	private int listType=0;

	public FlowPagerAdapter(FragmentManager fm, String[] titles,int listType) {
		super(fm);
		this.titles = titles;
		this.listType= listType;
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
		// FragmentStatePagerAdapter may destroy and recreate pages, so each fragment must rebuild
		// itself from these two values.
		return FlowList.newInstance(position,listType);
	}
}
