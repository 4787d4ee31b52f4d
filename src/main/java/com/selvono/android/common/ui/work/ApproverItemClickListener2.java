/*
 * Opens the approver picker for a tapped approver row, passing the company id, that approver's
 * user id, the current approvers list and the value 1 to SelectApproverListActivity.startWithUser.
 */
package com.selvono.android.common.ui.work;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.Approver;

class ApproverItemClickListener2
    implements android.widget.AdapterView.OnItemClickListener
{

    ApproverItemClickListener2(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Position i indexes approvers directly, so the rows must match that list one to one. The
        // tapped user id is also stored in the activity's instructionText field.
        activity.instructionText = ((Approver)activity.approvers.get(i)).getUserId();
        SelectApproverListActivity.startWithUser(activity, activity.companyId, ((Approver)activity.approvers.get(i)).getUserId(), activity.approvers, 1);
    }

    final PurchaseActivity activity;
}
