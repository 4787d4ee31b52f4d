/*
 * Switches the circle screen layout as the watched view gains or loses focus. With focus, the
 * bottom bar hides and the view pager's bottom margin drops to zero. Without focus, the bar
 * returns and the margin equals the main_tab_bar dimension.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.tongshiquan.R;

class SearchFocusListener implements View.OnFocusChangeListener {
    final CircleDynamicController activity;

    SearchFocusListener(CircleDynamicController activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.bottomBar.setVisibility(View.GONE);
            // The shared layoutParams object is changed in place and then set on the pager again;
            // setLayoutParams is what makes the new margin take effect.
            activity.layoutParams.setMargins(0, 0, 0, 0);
            activity.viewPager.setLayoutParams(activity.layoutParams);
        } else {
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.layoutParams.setMargins(0, 0, 0, activity.activity.getResources()
                    .getDimensionPixelSize(R.dimen.main_tab_bar));
            activity.viewPager.setLayoutParams(activity.layoutParams);
        }
    }
}
