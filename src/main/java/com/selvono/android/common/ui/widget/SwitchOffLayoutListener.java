/*
 * Runs the off slide once the switch has been measured. It takes the width passed by
 * SwitchPreDrawListener and stores translateX on the switch as width minus thumb width plus 5. It
 * then slides the thumb from there back to 0 and keeps the end position; e.g. width 100 and thumb
 * 40 slide it from 65 to 0.
 */
package com.selvono.android.common.ui.widget;

import android.view.View;
import android.view.animation.TranslateAnimation;

class SwitchOffLayoutListener implements SwitchButton2D.OnSizeMeasuredListener {
    final SwitchButton2D owner;
    private final View anchorView;

    SwitchOffLayoutListener(SwitchButton2D owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void onMeasured(int viewWidth, int viewHeight) {
        int screenWidth = viewWidth; // 控件宽度
        int thumbWidth = owner.thumb.getWidth(); // thumb宽度
        owner.translateX = screenWidth - thumbWidth + 5;
        TranslateAnimation animation = new TranslateAnimation(
                owner.translateX, 0, 0, 0);
        animation.setDuration(owner.animDuration); // 设置动画持续时间
        animation.setFillAfter(true); // 动画执行完后是否停留在执行完的状态
        animation.setAnimationListener(new SwitchOffLayoutAnimationListener(this));
        anchorView.startAnimation(animation);
    }
}
