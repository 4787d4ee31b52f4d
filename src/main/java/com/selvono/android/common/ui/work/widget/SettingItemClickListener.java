/*
 * Handles a tap on an application setting item, either animating its title or passing the tap on
 * to the item's listener.
 */
package com.selvono.android.common.ui.work.widget;

import android.text.TextUtils;
import android.view.View;

/**
 * ApplicationSettingItemView本文编辑框'到点就编辑'
 */
class SettingItemClickListener implements View.OnClickListener {
	final ApplicationSettingItemView owner;

	SettingItemClickListener(ApplicationSettingItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens while textVisible is false. The title animates when titleOnLeft is set
		// and editText is empty, or when it is unset and valueView is empty; any other case goes
		// to clickListener if present.
		if (this.owner.textVisible) {
			if (TextUtils.isEmpty(this.owner.editText.getText().toString())
					&& this.owner.titleOnLeft) {
				this.owner.animateTitle(v);
			} else if (TextUtils.isEmpty(this.owner.valueView.getText()
					.toString())
					&& !this.owner.titleOnLeft) {
				this.owner.animateTitle(v);
			} else if (null != this.owner.clickListener) {
				this.owner.clickListener.onItemClick(v);
			}
		}
	}
}
