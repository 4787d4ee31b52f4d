/*
 * Opens the post screen when the placeholder row's image is tapped. It starts DynamicPostActivity
 * from the adapter's activity and passes the current circle id from AppModel under the "circleId"
 * extra.
 */
package com.selvono.android.common.ui.circle;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.model.AppModel;

/**
 * Opens the screen for posting a new dynamic in the current circle.
 */
class DynamicPostClickListener implements View.OnClickListener {

    final DynamicListAdapter adapter;

    DynamicPostClickListener(DynamicListAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // adapter.activity is read at click time, so the adapter must be constructed by then.
        Intent post = new Intent(adapter.activity, DynamicPostActivity.class);

        // The id comes from the current circle in the circle API at the moment of the tap, not
        // from the adapter's data.
        post.putExtra("circleId", AppModel.getInstance().getCircleApi().getCurrentCircleId());
        adapter.activity.startActivity(post);
    }
}
