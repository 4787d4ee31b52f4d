/*
 * Removes one approver from PurchaseActivity's list when that row's control is tapped, then tells
 * the approver adapter to redraw.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

class RemoveApproverClickListener
    implements android.view.View.OnClickListener
{

    RemoveApproverClickListener(PurchaseActivity.ApproverAdapter approveradapter, int i)
    {
        adapter = approveradapter;
        // The position is fixed when the listener is made, so row listeners must be rebuilt once a
        // removal shifts the indexes.
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        adapter.activity.approvers.remove(position);
        adapter.activity.approverAdapter.notifyDataSetChanged();
    }

    final PurchaseActivity.ApproverAdapter adapter;
    private final int position;
}
