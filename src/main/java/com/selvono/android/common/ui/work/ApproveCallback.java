/*
 * Handles the server reply to an approval submitted from CreateApplicationActivity. On a success
 * status it posts a refresh request on the EventBus, dismisses the progress dialog, shows the
 * approval toast and finishes the activity. On any other outcome it only dismisses the dialog and
 * shows a message.
 */
package com.selvono.android.common.ui.work;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;
import java.util.Map;

class ApproveCallback implements Callback<EntityWrapper> {

	ApproveCallback(CreateApplicationActivity activity) {
		this.activity = activity;
	}

	final CreateApplicationActivity activity;


	@Override
	public void onSuccess(EntityWrapper t) {
        // Only meta status 0 counts as success. Any other status closes the dialog and shows the server's
        // message, so the user can submit again.
        if (t != null && t.getMeta().getStatus() == 0) {
            // The event is a plain map carrying refreshApproverList set to true, not a typed event
            // class.
            Map<String, Object> map = new HashMap<String, Object> ();
            map.put("refreshApproverList", true);
            EventBus.getDefault().post(map);

            activity.submitDialog.dismiss();
            ToastUtils.show(activity.context, R.string.approve_success);
            activity.activity.finish();
        } else {
            activity.submitDialog.dismiss();
            // A null reply dismisses the dialog without any message.
            if (t != null) {
                ToastUtils.show(activity.context, t.getMeta().getMsg());
            }
        }
	}


	@Override
	public void onFailure(String errorMessage) {
		 // The error text from the call is shown as given.
		 ToastUtils.show(activity.context, errorMessage);
	     activity.submitDialog.dismiss();
	}

	

}
