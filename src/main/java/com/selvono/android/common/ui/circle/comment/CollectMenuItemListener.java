/*
 * Handles a tap on the collect menu shown for a long-pressed image, collecting the post that the
 * adapter shows.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.tongshiquan.R;

/**
 * Collect menu of a long-pressed image: the collect row collects the image's post.
 */
class CollectMenuItemListener implements AdapterView.OnItemClickListener {
    final ImageLongClickListener listener;

    CollectMenuItemListener(ImageLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // Rows are told apart by view id, not by position, so the row order doesn't matter; a tap
        // on any other row does nothing.
        if (item.getId() == R.id.menu_item_lable_collection) {
            // The post is the detail held by the long-click listener's adapter.
            listener.adapter.collectDetail(listener.adapter.detail);
        }
    }
}
