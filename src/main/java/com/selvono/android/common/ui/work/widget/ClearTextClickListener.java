/*
 * Empties the search bar's input when the clear button is tapped, reaching the input through the
 * watcher that installed this listener.
 */
package com.selvono.android.common.ui.work.widget;

import android.view.View;

/** 清除内容点击监听 */
class ClearTextClickListener implements View.OnClickListener {
	final SearchTextWatcher owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拥有者实例
	 */
	ClearTextClickListener(SearchTextWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.owner.searchInput.setText("");
	}
}
