/*
 * Runs when the thumb starts sliding to off: it sets the off track as the switch background and
 * fades the whole switch from half to full opacity. The fade uses the same animDuration as the
 * slide, so both finish together.
 */
package com.selvono.android.common.ui.widget;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.selvono.android.tongshiquan.R;

class SwitchOffAnimationListener implements Animation.AnimationListener {
    final SwitchButton2D owner;

    SwitchOffAnimationListener(SwitchButton2D owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.setBackgroundResource(R.drawable.icon_set_swithoff);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(owner.animDuration); // 设置动画持续时间
        owner.startAnimation(alphaAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
