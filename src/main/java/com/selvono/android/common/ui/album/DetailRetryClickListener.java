/*
 * Click handler set on a detail page's retry view after a failed load. It sends a back press to
 * the detail activity, reached through the loading listener and its pager adapter.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class DetailRetryClickListener implements View.OnClickListener {

    final DetailImageLoadingListener parent;

    DetailRetryClickListener(DetailImageLoadingListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.parent.activity.onBackPressed();
    }

}
