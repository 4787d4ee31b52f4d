/*
 * Runnable posted by ListFooterController that sizes the empty-result view to fill the screen
 * below the footer, optionally minus the main tab bar, and then makes it visible.
 */
package com.selvono.android.common.ui.base;

import android.view.View;
import android.widget.RelativeLayout;

import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

class EmptyViewResizer implements Runnable {
    final ListFooterController owner;
    private final boolean withTabBar;

    EmptyViewResizer(ListFooterController owner, boolean withTabBar) {
        this.owner = owner;
        this.withTabBar = withTabBar;
    }

    public void run() {
        int[] location = new int[2];
        owner.footer.getLocationOnScreen(location);
        int height = UIHelper.getScreenHeight(owner.context);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) owner.emptyView.getLayoutParams();
        int bar = (withTabBar) ? owner.context.getResources().getDimensionPixelSize(R.dimen.main_tab_bar) : 0;
        // The footer's on-screen top is subtracted from the screen height, for example 1920 - 600
        // - 150 = 1170 px with a 150 px tab bar, or 1320 px without one.
        lp.height = (height - location[1] - bar);
        owner.emptyView.setLayoutParams(lp);
        owner.emptyView.setVisibility(View.VISIBLE);
    }
}
