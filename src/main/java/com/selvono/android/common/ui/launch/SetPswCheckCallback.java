/*
 * Applies the server's answer about whether the user already has a password to the set-password
 * screen. It stores the answer in hasOldPsw and adjusts the layout; on failure it toasts the
 * error.
 */
package com.selvono.android.common.ui.launch;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class SetPswCheckCallback implements Callback<PasswordIsNullWrapper> {

    final SetPswActivity activity;


    SetPswCheckCallback(SetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PasswordIsNullWrapper item) {
        // A null result leaves hasOldPsw and the layout unchanged.
        if (item!=null) {
            activity.hasOldPsw = item.isResponse();
            if(activity.hasOldPsw){
                // With an existing password, lastlyLayout is hidden and the title switches to
                // setpsw_tip; otherwise the section is shown and the title is left alone.
                activity.lastlyLayout.setVisibility(View.GONE);
                activity.titleView.setText(R.string.setpsw_tip);
            }else{
                activity.lastlyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.show(activity.context, errorMessage);
    }

}
