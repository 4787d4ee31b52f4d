/*
 * Click handler set on a circle page's retry view after a failed load. It sends a back press to
 * the hosting activity, reached through the loading listener's pager adapter.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class CircleRetryClickListener implements View.OnClickListener {

    final CircleImageLoadingListener parent;

    CircleRetryClickListener(CircleImageLoadingListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.pagerAdapter.activity.onBackPressed();
    }

}
