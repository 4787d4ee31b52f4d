/*
 * Join button handler on the circle list header. A logged-in user's tap sends a join request for
 * the current circleDetail id through header.circleApi, and CircleJoinCallback handles the reply.
 * Otherwise LoginActivity is opened with a CircleJoinLoginListener.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.launch.LoginActivity;

class CircleJoinClickListener implements View.OnClickListener {
    final CircleDynamicListHeader header;

    CircleJoinClickListener(CircleDynamicListHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View arg0) {
        if ((AppModel.getInstance().getUserApi().isLoggedIn())) {
            // header.circleDetail must already be loaded at this point, because its id is read
            // without a check.
            header.circleApi.joinCircle((Activity) header.activity, new CircleJoinCallback(this), header.circleDetail.getId(), 1);
        } else {
            LoginActivity.start(header.activity, new CircleJoinLoginListener(this));
        }
    }
}
