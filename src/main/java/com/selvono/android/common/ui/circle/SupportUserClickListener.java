/*
 * Opens PersonalAlbumActivity for a user tapped in the support-user list. The user comes from the
 * tapped row view's tag, not from the adapter position, and rows without a tag are ignored.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.DynamicSupportUser;

class SupportUserClickListener implements AdapterView.OnItemClickListener {

    final DynamicDetailActivity activity;

    SupportUserClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        DynamicSupportUser user = (DynamicSupportUser) arg1.getTag();
        if (user != null)
            PersonalAlbumActivity.start(activity.activity, user.getUserId(), user.getNickName());
    }
}
