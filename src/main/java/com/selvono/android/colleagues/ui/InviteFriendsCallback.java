/*
 * Shows the result of a phone invite, reaching the activity through the InviteClickListener that
 * sent the request. Status 0 shows success, opens MainActivity and closes the contact list; 1 and
 * 2 only show a toast; other codes are ignored.
 */
package com.selvono.android.colleagues.ui;

import android.content.Intent;

import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.utils.ToastUtils;

class InviteFriendsCallback implements Callback<InviteFriendsWrapper> {

    final InviteClickListener parent;
    
    InviteFriendsCallback(InviteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showError(parent.activity, message);
    }

    @Override
    public void onSuccess(InviteFriendsWrapper response) {
        // Expects a non-null response and payload; the status is read without a check.
        switch (response.getResponse().getStatus()) {
            case 0:
                ToastUtils.show(parent.activity, "成功");
                Intent intent = new Intent(parent.activity, MainActivity.class);
                parent.activity.startActivity(intent);
                parent.activity.finish();
                break;
            case 1:
                ToastUtils.show(parent.activity, "已邀请");
                break;
            case 2:
                ToastUtils.show(parent.activity, "邀请失败");
                break;

            default:
                break;
        }
    }

}
