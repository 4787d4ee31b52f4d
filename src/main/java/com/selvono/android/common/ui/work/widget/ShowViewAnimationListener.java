/*
 * Reveals the item's editor when the title animation ends. With titleOnLeft set it shows and
 * focuses editText and opens the keyboard; otherwise it shows textRoot. It then marks the item as
 * editing and passes the view given at construction, not the animation, to clickListener.
 */
package com.selvono.android.common.ui.work.widget;

import android.view.View;
import android.view.animation.Animation;

import com.selvono.android.common.utils.UIHelper;

/**
 * 展示视图动画监听
 */
class ShowViewAnimationListener implements Animation.AnimationListener {
	final ApplicationSettingItemView owner;
	private final View view;

	ShowViewAnimationListener(ApplicationSettingItemView owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (this.owner.titleOnLeft) {
			this.owner.editText.setVisibility(View.VISIBLE);
			this.owner.editText.requestFocus();
			UIHelper.showKeyboard(this.owner.editText);
		} else {
			this.owner.textRoot.setVisibility(View.VISIBLE);
		}
		this.owner.editing = true;
		if (null != this.owner.clickListener) {
			this.owner.clickListener.onItemClick(this.view);
		}
	}
}
