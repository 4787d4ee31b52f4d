/*
 * Delete-button handler that removes the approver at its captured position from the adapter's
 * list. It then calls notifyDataSetChanged so the rows rebind with shifted positions and new
 * listeners.
 */
package com.selvono.android.common.ui.work.adapter;

import android.view.View;

class ApproverDeleteListener implements View.OnClickListener {
    private final int position;
    final ApproverAdapter adapter;

    ApproverDeleteListener(ApproverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
            adapter.approvers.remove(position);
            adapter.notifyDataSetChanged();
    }
}
