/*
 * Applies a successful report deletion to ReportList. It removes the entry at the position carried
 * by the reply and resets the adapter's items. A failure is ignored, and so is a null reply.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

class DeleteReportCallback
    implements Callback<EntityWrapper>
{

    DeleteReportCallback(DeleteReportConfirmListener deletereportconfirmlistener)
    {
        parent = deletereportconfirmlistener;
    }

    @Override
    public void onFailure(String s)
    {
    }

    @Override
    public void onSuccess(EntityWrapper entitywrapper)
    {
        if (entitywrapper != null)
        {
            // The request was sent with the item position, and the index used here is the one the
            // reply wrapper returns.
            parent.list.reports.remove(entitywrapper.getPosition());
            parent.list.adapter.setItems(parent.list.reports);
        }
    }

    final DeleteReportConfirmListener parent;
}
