/*
 * Handles the reply to publishing an announcement. The progress dialog is always dismissed. Only a
 * reply with a response shows the success toast and closes the screen; a failure shows the error
 * text and leaves the screen open.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.AnnounceDetailWrapper;
import com.selvono.android.common.utils.ToastUtils;

class AnnounceDetailCallback2 implements Callback<AnnounceDetailWrapper> {

    AnnounceDetailCallback2(CreateAnnouncementActivity activity) {
        this.activity = activity;
    }

    final CreateAnnouncementActivity activity;



    @Override
    public void onSuccess(AnnounceDetailWrapper t) {
       activity.submitDialog.dismiss();
        if (t != null && t.getResponse() != null) {
        	t.getResponse();
            ToastUtils.showInfo(activity.context, "公告发布成功");
            // The result is set before leaving so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.onBackPressed();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.show(activity.context, errorMessage);
        activity.submitDialog.dismiss();
    }
    
}
