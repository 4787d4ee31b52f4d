/*
 * Puts GroupInfoActivity back into the not-joined state after a quit request succeeds, reaching
 * the activity through the QuitGroupListener that sent the request.
 */
package com.selvono.android.common.ui.group;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;

class QuitGroupCallback implements Callback<EntityWrapper> {
    final QuitGroupListener owner;

    QuitGroupCallback(QuitGroupListener quitGroupListener) {
        owner = quitGroupListener;
    }

    @Override
    public void onSuccess(EntityWrapper p) {
        owner.activity.joinView.setVisibility(View.VISIBLE);
        // The value 0 equals View.VISIBLE, so the right header container is shown.
        owner.activity.helper.setRightContainerVisibility(0);
        // isJoin is cleared and the add-member row, QR code row and dividers are hidden, then a
        // circle-group refresh is posted so group lists can reload.
        owner.activity.groupEntity.setIsJoin(0);
        owner.activity.addMemberLayout.setVisibility(View.GONE);

        owner.activity.qrCodeLayout.setVisibility(View.GONE);
        owner.activity.divider1.setVisibility(View.GONE);
        owner.activity.divider2.setVisibility(View.GONE);
        EventPoster.getInstance().postRefreshCircleGroup();
    }

    @Override
    public void onFailure(String error) {
        // On failure only a toast is shown and the joined state is left unchanged.
        ToastUtils.showError(owner.activity, error);
    }
}
