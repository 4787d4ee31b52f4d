/*
 * Opens the personal album of the supporter whose avatar was tapped on the report detail screen,
 * passing that supporter's user id and nickname. The supporter is fixed when the listener is
 * created.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.WorkSupport;
import com.selvono.android.common.ui.circle.PersonalAlbumActivity;

class SupportAvatarClickListener
    implements android.view.View.OnClickListener
{

    SupportAvatarClickListener(ReportDetailActivity reportdetailactivity, WorkSupport worksupport)
    {
        activity = reportdetailactivity;
        support = worksupport;
    }

    @Override
    public void onClick(View view)
    {
        // A tap does nothing when no user is logged in.
        if (AppModel.getInstance().getUserApi().isLoggedIn())
            PersonalAlbumActivity.start(activity.activity, support.getUserId(), support.getNickName());
    }

    final ReportDetailActivity activity;
    private final WorkSupport support;
}
