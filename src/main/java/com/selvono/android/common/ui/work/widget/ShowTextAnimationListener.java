/*
 * Animation listener that acts only when the animation ends, setting owner.valueView to the hint
 * and showing owner.textRoot, both reached through package access.
 */
package com.selvono.android.common.ui.work.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * 展示文本动画监听: once the title has shrunk, the value text shows the given hint.
 */
class ShowTextAnimationListener implements Animation.AnimationListener {
	final ApplicationSettingItemView owner;
	private final String hint;

	ShowTextAnimationListener(ApplicationSettingItemView owner, String hint) {
		this.owner = owner;
		this.hint = hint;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The hint is applied only at the end, so the text changes after the animation has run.
		this.owner.valueView.setText(hint);
		this.owner.textRoot.setVisibility(View.VISIBLE);
	}
}
