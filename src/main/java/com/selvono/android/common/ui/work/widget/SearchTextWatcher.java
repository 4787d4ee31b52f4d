/*
 * Sits between the search input and SearchBar's outside watcher. Before-change and on-change
 * events pass straight through. After each change it first sets up the clear button from the text,
 * then forwards the event. A null outside watcher simply receives nothing.
 */
package com.selvono.android.common.ui.work.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.selvono.android.tongshiquan.R;

/** 搜索文本输入监听 */
class SearchTextWatcher implements TextWatcher {
	final SearchBar owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拥有者实例
	 */
	SearchTextWatcher(SearchBar owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (null != this.owner.textWatcher) {
			this.owner.textWatcher.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (null != this.owner.textWatcher) {
			this.owner.textWatcher.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Non-empty text shows the clear icon, wired to empty the input. Empty text shows a voice
		// icon only when voiceSearchVisible is set; otherwise it hides the button but keeps its
		// space. Clearing fires this method again with empty text, which removes the clear icon.
		if (!TextUtils.isEmpty(s.toString())) {
			this.owner.clearButton
					.setImageResource(R.drawable.search_clear);
			this.owner.clearButton.setVisibility(View.VISIBLE);
			this.owner.clearButton.setOnClickListener(new ClearTextClickListener(this));
		} else {
			if (this.owner.voiceSearchVisible) {
				this.owner.clearButton
						.setImageResource(R.drawable.search_voice_grey);
				this.owner.clearButton.setVisibility(View.VISIBLE);
				this.owner.clearButton.setOnClickListener(new VoiceSearchClickListener(this));
			} else {
				this.owner.clearButton.setVisibility(View.INVISIBLE);
			}
		}
		if (null != this.owner.textWatcher) {
			this.owner.textWatcher.afterTextChanged(s);
		}
	}
}
