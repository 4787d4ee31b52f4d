/*
 * Delayed task that scrolls a ScrollView so the bottom of the anchor row sits 15 dp above the top
 * of the input footer. Both positions are read on screen when the task runs.
 */
package com.selvono.android.common.ui.circle.comment;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class CommentScrollTask implements Runnable {
    final CommentPositioner positioner;
    private final FooterHost inputFooter;
    private final View anchorView;
    private final float itemHeight;
    private final Activity activity;
    private final ScrollView scrollView;

    CommentScrollTask(CommentPositioner p, FooterHost inputFooter2,
            View view, float mireply_text, Activity activity2,
            ScrollView scrollView2) {
        positioner = p;
        inputFooter = inputFooter2;
        anchorView = view;
        itemHeight = mireply_text;
        activity = activity2;
        scrollView = scrollView2;
    }

    @Override
    public void run() {
        View footerView = inputFooter.getFooterView();
        int[] location = new int[2];
        footerView.getLocationOnScreen(location);
        float startY = location[1];
        
        location = new int[2];
        anchorView.getLocationOnScreen(location);
        int itemY = location[1];
        // A positive distance scrolls down. With the row top at 1200 px, height 150 px, footer top
        // at 1300 px and 15 dp as 45 px, the distance is 1200+150-(1300-45) = 95 px.
        float distance = itemY + itemHeight - (startY - UIHelper.dipToPx(activity, 15));
        scrollView.smoothScrollBy(0, (int) distance);
    }
}
