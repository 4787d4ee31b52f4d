/*
 * Adapts the shared dynamic-list adapter to the circle screen by keeping a controller reference
 * and redirecting dismissInput to it. Every constructor argument except the controller goes
 * unchanged to the DynamicListAdapter constructor.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.circle.comment.DynamicListAdapter;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.List;

class CircleLoadMoreHandler extends DynamicListAdapter {
    final CircleDynamicController fragment2;


    CircleLoadMoreHandler(CircleDynamicController circleDynamicController, Activity context, List dynamicList,
                          View adapterData, Fragment me,
                          PullToRefreshListView pullToRefreshListView, int page,
                          FooterHost footerHost) {
        super(context, dynamicList, adapterData, me, pullToRefreshListView, page, footerHost);
        fragment2 = circleDynamicController;
    }

    @Override
    public void dismissInput() {
        // The base implementation is not called here; closing the input instead re-runs the
        // controller's setupFocusListener, so the focus handling it installs is back in place
        // after each dismissal.
        fragment2.setupFocusListener();
    }

}
