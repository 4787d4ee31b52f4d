/*
 * Runs the on slide once the switch has been measured. It takes the width from
 * SwitchPreDrawListener and stores translateX on the switch as width minus thumb width plus 5. It
 * then slides the thumb from 0 to that distance and keeps it there; e.g. width 100 and thumb 40
 * slide it 65 px.
 */
package com.selvono.android.common.ui.widget;

import android.view.View;
import android.view.animation.TranslateAnimation;

class SwitchOnLayoutListener implements SwitchButton2D.OnSizeMeasuredListener {
    final SwitchButton2D owner;
    private final View anchorView;

    SwitchOnLayoutListener(SwitchButton2D owner, View anchorView) {
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public void onMeasured(int viewWidth, int viewHeight) {
        int screenWidth = viewWidth; // 控件宽度
        int thumbWidth = owner.thumb.getWidth(); // thumb宽度
        owner.translateX = screenWidth - thumbWidth + 5;
        TranslateAnimation animation = new TranslateAnimation(0,
                owner.translateX, 0, 0);
        animation.setDuration(owner.animDuration); // 设置动画持续时间
        animation.setFillAfter(true); // 动画执行完后是否停留在执行完的状态
        animation.setAnimationListener(new SwitchOnLayoutAnimationListener(this));
        anchorView.startAnimation(animation);

    }
}
