/*
 * Trims the digits after the decimal point in an application setting item's edit text to
 * owner.mode places, then passes the edited text to the item's change listener if one is set.
 */
package com.selvono.android.common.ui.work.widget;

import android.text.Editable;
import android.text.TextWatcher;

/** 小数文本输入框监听 */
class DecimalTextWatcher implements TextWatcher {
	final ApplicationSettingItemView owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拥有者申请设置项视图实例
	 */
	DecimalTextWatcher(ApplicationSettingItemView owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// 限制小数精度
		if (this.owner.editText.getInputType() == 8192) { // 小数
			String temp = s.toString();
			// 点的位置
			int posDot = temp.indexOf(".");
			// With mode 2 and text 3.14159, posDot is 1 and five digits follow, so characters from
			// index 4 on are deleted, leaving 3.14. A text that begins with the dot is left as is.
			if (posDot > 0 && temp.length() - posDot - 1 > this.owner.mode) {
				s.delete(posDot + this.owner.mode + 1, temp.length());
			}
		}
		if (null != this.owner.textChangeListener) {
			this.owner.textChangeListener.onTextChanged(s);
		}
	}

}
