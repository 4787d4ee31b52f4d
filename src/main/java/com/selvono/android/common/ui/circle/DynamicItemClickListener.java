/*
 * Opens the detail screen for a dynamic row that was tapped. It reads the id and position tags
 * that DynamicListAdapter.getView stores on each row's content block, and starts the detail
 * activity only when the tagged id is not 0.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.tongshiquan.R;

/**
 * Opens the detail page of the clicked dynamic.
 */
class DynamicItemClickListener implements View.OnClickListener {

    final DynamicListAdapter adapter;

    DynamicItemClickListener(DynamicListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Both tags are unboxed directly, so the clicked view must carry Integer values under both
        // keys; a missing tag throws a NullPointerException here.
        int dynamicId = (Integer) v.getTag(R.id.dynamic_id);
        int current = (Integer) v.getTag(R.id.dynamic_position);
        // Looks up the item by its tagged position, so the adapter's list must still hold an item
        // at that index when the click arrives.
        DynamicDetail detail = adapter.getDetail(current);

        // A tagged id of 0 is treated as "nothing to open", and the click is ignored.
        if (dynamicId != 0) {
            DynamicDetailActivity.start(adapter.activity, detail.getId(), current);
        }
    }
}
