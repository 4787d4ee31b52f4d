/*
 * Opens the personal album of a user who appears in an announcement's support list, but only for a
 * logged-in user.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.WorkSupport;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;

/**
 * 移动办公-公告-查看公告详情-打开用户相册
 */
class WorkSupportItemClickListener implements AdapterView.OnItemClickListener {
    
    final AnnouceDetailActivity activity;

    WorkSupportItemClickListener(AnnouceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Nothing happens for a guest; the album opens only when the user API reports a login.
        if(AppModel.getInstance().getUserApi().isLoggedIn()){
            // position indexes supportList directly, so the list and the adapter rows must line
            // up. The user id must parse as an integer for Integer.valueOf.
            WorkSupport data = (WorkSupport) activity.supportList
                    .get(position);
            PersonalAlbumActivity
                    .start(activity.activity, Integer
                            .valueOf(data.getUserId()), data
                            .getNickName());
        }
    }
}
