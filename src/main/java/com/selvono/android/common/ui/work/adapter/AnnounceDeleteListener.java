/*
 * Click handler for a row's slide-out right action: it asks the circle API to delete the
 * announcement at its position and gives AnnounceDeleteCallback the same adapter, position and
 * holder so the reply can update that row.
 */
package com.selvono.android.common.ui.work.adapter;

import android.view.View;

import com.selvono.android.common.model.AppModel;

class AnnounceDeleteListener implements View.OnClickListener {
    final AnnounceListAdapter adapter;
    private final int position;
    private final AnnounceListAdapter.ViewHolder holder;

    AnnounceDeleteListener(AnnounceListAdapter adapter, int position, AnnounceListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppModel.getInstance().getCircleApi().deleteAnnouncement(adapter.activity,new AnnounceDeleteCallback(this,position,holder), adapter.details.get(position).getId());
    }
}
