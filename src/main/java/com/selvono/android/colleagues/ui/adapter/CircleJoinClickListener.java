/*
 * Bound to one row's join button. A click looks up the circle at the stored position in the
 * adapter's list and sends its id to the colleague API. The row holder goes to CircleJoinCallback
 * so that it can restyle that row, and the adapter's context must be an Activity for the cast.
 */
package com.selvono.android.colleagues.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Circle;

class CircleJoinClickListener implements View.OnClickListener {
    final CircleListAdapter adapter;
    private final CircleListAdapter.CircleViewHolder holder;
    private final int position;

    CircleJoinClickListener(CircleListAdapter circleListAdapter, int i, CircleListAdapter.CircleViewHolder circleViewHolder) {
        this.adapter = circleListAdapter;
        this.position = i;
        this.holder = circleViewHolder;
    }

    @Override
    public void onClick(View v) {
        AppModel.getInstance().getColleagueApi().applyJoinCircle((Activity) this.adapter.context, new CircleJoinCallback(this, this.holder), ((Circle) this.adapter.circles.get(this.position)).getCircleId());
    }
}
