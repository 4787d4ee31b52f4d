/*
 * Runs when the thumb starts sliding to on: it sets the on track as the switch background and
 * fades the whole switch from half to full opacity. The fade uses the slide's animDuration, so the
 * two finish together.
 */
package com.selvono.android.common.ui.widget;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.selvono.android.tongshiquan.R;

class SwitchOnAnimationListener implements Animation.AnimationListener {
    final SwitchButton2D owner;

    SwitchOnAnimationListener(SwitchButton2D owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.setBackgroundResource(R.drawable.icon_set_swithon);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(owner.animDuration);
        owner.startAnimation(alphaAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
