/*
 * Delayed task that scrolls a comment list so the target row lands relative to the input footer.
 * It reads the footer's on-screen position when it runs and subtracts heights measured earlier by
 * CommentPositioner.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;
import android.widget.ListView;

import com.selvono.android.common.ui.base.inputfooter.FooterHost;

class CommentListScrollTask implements Runnable {
    final CommentPositioner positioner;
    private final FooterHost inputFooter;
    private final float itemHeight;
    private final int titleBarHeight;
    private final int screenHeight;
    private final int tabsHeight;
    private final int extraOffset;
    private final int supportUserHeight;
    private final ListView listView;
    private final int position;

    CommentListScrollTask(CommentPositioner p, FooterHost inputFooter2,
            float mireply_text, int titleBarHeight2, int mScreenHeight,
            int tabsHeight2, int extraOffset2, int supportUserHeight2,
            ListView listView2, int position2) {
        positioner = p;
        inputFooter = inputFooter2;
        itemHeight = mireply_text;
        titleBarHeight = titleBarHeight2;
        screenHeight = mScreenHeight;
        tabsHeight = tabsHeight2;
        extraOffset = extraOffset2;
        supportUserHeight = supportUserHeight2;
        listView = listView2;
        position = position2;
    }

    @Override
    public void run() {
        View footerView = inputFooter.getFooterView();
        int[] location = new int[2];
        footerView.getLocationOnScreen(location);
        float startY = location[1];
        // Example: footer top at 1500 px, a 100 px row, a 96 px title bar, screenHeight 60 and 80
        // px tabs give 1500-100-96-60-80 = 1164. Adding the tabs height back below gives 1244.
        float itemY = startY - itemHeight - titleBarHeight-  screenHeight - tabsHeight;
        if (extraOffset > 0) itemY += supportUserHeight;
        itemY += tabsHeight;
        // The +2 offset matches the +2 CommentPositioner adds when it picks the row's child view.
        listView.setSelectionFromTop(position + 2, (int) itemY);
    }
}
