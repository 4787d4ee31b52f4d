/*
 * Starts voice input on the search bar when the voice icon is tapped. SearchTextWatcher installs
 * it only while the input is empty and voiceSearchVisible is set.
 */
package com.selvono.android.common.ui.work.widget;

import android.view.View;

/** 语音搜索点击监听 */
class VoiceSearchClickListener implements View.OnClickListener {
	final SearchTextWatcher owner;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            拥有者实例
	 */
	VoiceSearchClickListener(SearchTextWatcher owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.owner.startVoiceInput();
	}
}
