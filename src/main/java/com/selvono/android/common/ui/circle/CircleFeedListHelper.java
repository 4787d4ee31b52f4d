package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.circle.comment.DynamicListAdapter;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * Dynamic list helper of the circle feed.
 */
class CircleFeedListHelper extends DynamicListAdapter {

    /**
     * Receives every dismissInput call; it must be non-null, because dismissInput dereferences it
     * without a check.
     */
    final CircleDynamicController controller;

    CircleFeedListHelper(CircleDynamicController controller, Activity activity, List data, View lastBlock,
                         Fragment father, PullToRefreshListView mListView, int circleFlag, FooterHost footerHost) {
        super(activity, data, lastBlock, father, mListView, circleFlag, footerHost);
        this.controller = controller;
    }

    @Override
    public void dismissInput() {

        controller.setupFocusListener();
    }
}
