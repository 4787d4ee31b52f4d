/*
 * Builds one equal-width TextView tab per pager page when a(ViewPager) is called, and keeps tab
 * selection in sync by acting as the pager's page change listener. Tab clicks set the pager's
 * page, which in turn calls onPageSelected to mark the tab and tell the optional listener.
 */
package com.selvono.android.common.ui.widget.workpageindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签条：每页一个标签（页面标题），点击标签切换页面，当前页的标签为选中状态
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	public interface TabPageChangeListener {
		void onPageSelected(int position);
	}

	private ViewPager viewPager;
	private TabPageChangeListener listener;

	public TabPageIndicator(Context context) {
		super(context);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 设置换页监听 */
	public void a(TabPageChangeListener listener) {
		this.listener = listener;
	}

	/** 绑定 ViewPager 并按其页面生成标签 */
	public void a(ViewPager pager) {
		viewPager = pager;
		// Setting this replaces any page change listener the pager already had.
		pager.setOnPageChangeListener(this);
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// A pager without an adapter gets no tabs.
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			// Pages without a title are numbered from 1.
			tab.setText(title == null ? String.valueOf(i + 1) : title);
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Marks the starting page and notifies the listener once, so call a(TabPageChangeListener)
		// first to hear it.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
