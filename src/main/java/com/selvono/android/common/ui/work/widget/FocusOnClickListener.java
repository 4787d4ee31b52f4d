/*
 * Moves focus to the search bar's input when the view it is attached to is clicked; SearchBar
 * attaches it to its own root.
 */
package com.selvono.android.common.ui.work.widget;

import android.view.View;

/** 搜索条焦点点击监听 */
class FocusOnClickListener implements View.OnClickListener {
	final SearchBar owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拥有者实例
	 */
	FocusOnClickListener(SearchBar owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.searchInput.requestFocus();
	}
}
