/*
 * Animation listener that acts only when the animation ends: it reveals the target view, moves
 * focus to it and shows the keyboard for it.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.view.animation.Animation;

import com.selvono.android.common.utils.UIHelper;

/**
 * When a field's prompt has shrunk, its edit box (target) shows, takes focus and opens the
 * keyboard. index (1..3) names the field; the expanded flags are already set by the caller.
 */
class PurchaseFocusAnimationListener implements Animation.AnimationListener
{

    PurchaseFocusAnimationListener(PurchaseActivity purchaseactivity, View target, int index)
    {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        target.setVisibility(View.VISIBLE);
        // The view is made visible before this call, because a hidden view cannot take focus;
        // focus comes before the keyboard so the keyboard goes to this field.
        target.requestFocus();
        UIHelper.showKeyboard(target);
    }

    private final View target;
}
