/*
 * Click handler for the header banner's close control: for a logged-in user it asks the group API
 * to close the banner identified by header.bannerId, and CircleHeaderBannerCallback hides the view
 * afterwards.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.view.View;

import com.selvono.android.common.model.AppModel;

class CircleHeaderBannerClickListener implements View.OnClickListener {
    final CircleDynamicListHeader header;

    CircleHeaderBannerClickListener(CircleDynamicListHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View arg0) {
        // A logged-out user's click has no effect; no login screen is opened here.
        if ((AppModel.getInstance().getUserApi().isLoggedIn())) {
            AppModel.getInstance().getMyGroupApi().closeBanner((Activity) header.activity, new CircleHeaderBannerCallback(this), header.bannerId);
        }
    }
}
