/*
 * Handles a tap on a circle row: it records the chosen circle as the current one through the app's
 * user and circle APIs and shows the adapter's loading dialog. It then asks the circle API to
 * enter the circle, passing an EnterCircleCallback that later dismisses the dialog and clears the
 * adapter's busy flag.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Circle;

class CircleClickListener implements View.OnClickListener {
    private final Circle circle;
    final CircleListAdapter adapter;

    CircleClickListener(CircleListAdapter adapter, Circle circle) {
        this.adapter = adapter;
        this.circle = circle;
    }

    @Override
    public void onClick(View view) {
        // The busy flag belongs to the adapter, so taps on any row are dropped until
        // EnterCircleCallback resets it on success or failure.
        if (!adapter.busy) {
            adapter.busy = true;
            int circleId = circle.getCircleId();
            String circleName = circle.getCircleName();
            AppModel.getInstance().getUserApi().setRole(circle.getCircleId());
            AppModel.getInstance().getCircleApi().saveCurrentCircle(circleId, circleName);
            AppModel.getInstance().getCircleApi().setManager(circle.isIsManager());
            adapter.loadingDialog.show();
            AppModel.getInstance().getCircleApi().enterCircle(adapter.activity,circleId, circleName, new EnterCircleCallback(this));
        }
    }
}
