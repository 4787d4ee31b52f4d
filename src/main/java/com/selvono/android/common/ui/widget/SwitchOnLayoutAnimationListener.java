/*
 * Same start behavior as SwitchOnAnimationListener, used for a slide started after measuring. On
 * start the background becomes the on track and the switch fades from 0.5 to full alpha over
 * animDuration, reached through owner.owner.
 */
package com.selvono.android.common.ui.widget;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.selvono.android.tongshiquan.R;

class SwitchOnLayoutAnimationListener implements Animation.AnimationListener {
    final SwitchOnLayoutListener owner;

    SwitchOnLayoutAnimationListener(SwitchOnLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.owner.setBackgroundResource(R.drawable.icon_set_swithon);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(owner.owner.animDuration);
        owner.owner.startAnimation(alphaAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
