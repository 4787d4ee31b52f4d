/*
 * Handles the server reply to an approval sent from PurchaseActivity. A failure shows the raw
 * message and closes the loading dialog. A success with status 0 posts a refresh event on the
 * shared EventBus, closes the dialog, shows a confirmation and finishes the screen.
 */
package com.selvono.android.common.ui.work;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.HashMap;

class ApproveCallback2
    implements Callback<EntityWrapper>
{

    ApproveCallback2(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void onFailure(String s)
    {
        ToastUtils.show(activity.context, s);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(EntityWrapper entitywrapper)
    {
        // Only a non-null response with status 0 is acted on; otherwise the dialog closes and the
        // server's message is shown.
        if (entitywrapper != null && entitywrapper.getMeta().getStatus() == 0)
        {
            // The event is a map keyed refreshApproverList with the value true, and subscribers on
            // the default bus react to that key.
            HashMap hashmap = new HashMap();
            hashmap.put("refreshApproverList", Boolean.valueOf(true));
            EventBus.getDefault().post(hashmap);
            activity.loadingDialog.dismiss();
            ToastUtils.show(activity.context, R.string.approve_success);
            activity.finish();
        } else
        {
            activity.loadingDialog.dismiss();
            // When the wrapper is null, the dialog only closes and no message is shown.
            if (entitywrapper != null)
            {
                ToastUtils.show(activity.context, entitywrapper.getMeta().getMsg());
            }
        }
    }

    final PurchaseActivity activity;
}
