/*
 * Receives the result of a leave form's type request and stores the type list on that form, where
 * the type picker reads it; failures only show a toast.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

class ApplyTypeLoadCallback2 implements Callback<ApplyTypeWrapper> {
    final LeaveApplyFormView form;

    ApplyTypeLoadCallback2(LeaveApplyFormView form) {
        this.form = form;
    }


    @Override
    public void onSuccess(ApplyTypeWrapper result) {
        // A null result keeps whatever list the form already had, so the picker keeps reporting a
        // load problem if no list was ever stored.
        if (result != null) {
            form.applyTypes = result.getResponse();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showToast(form.activity, ErrorMessageUtils.getErrorMessage(msg));
    }
}
