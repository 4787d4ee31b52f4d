/*
 * Opens a supporting user's personal album in the adapter's view mode when that user is tapped.
 * When nobody is logged in, it calls the adapter's requireLogin instead.
 */
package com.selvono.android.common.ui.circle.comment;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.DynamicSupportUser;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;

class SupporterClickListener implements View.OnClickListener {
    private final DynamicSupportUser user;
    final DynamicListAdapter adapter;

    SupporterClickListener(DynamicListAdapter adapter, DynamicSupportUser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (AppModel.getInstance().getUserApi().isLoggedIn()){
            PersonalAlbumActivity.start(adapter.activity, user.getUserId(), user.getNickName(),adapter.viewMode);
        }else{
            adapter.requireLogin();
        }
    }
}
