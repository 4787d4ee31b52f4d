/*
 * Bound to one row's support button. A click sends the work's module id to the colleague API only
 * while that Work is not yet supported. The adapter's context is cast to Activity for the call,
 * and the row holder goes to WorkSupportCallback for repainting.
 */
package com.selvono.android.colleagues.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.selvono.android.colleagues.entity.Work;
import com.selvono.android.common.model.AppModel;

class WorkSupportClickListener implements View.OnClickListener {
    final WorkListAdapter adapter;
    private final WorkListAdapter.WorkViewHolder holder;
    private final int position;

    WorkSupportClickListener(WorkListAdapter workListAdapter, int i, WorkListAdapter.WorkViewHolder workViewHolder) {
        this.adapter = workListAdapter;
        this.position = i;
        this.holder = workViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (!((Work) this.adapter.works.get(this.position)).isIsSupport()) {
            AppModel.getInstance().getColleagueApi().supportWorkModule((Activity) this.adapter.context, new WorkSupportCallback(this, this.position, this.holder), ((Work) this.adapter.works.get(this.position)).getModuleId());
        }
    }
}
