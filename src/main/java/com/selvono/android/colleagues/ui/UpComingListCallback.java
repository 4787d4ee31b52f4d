/*
 * Receives the upcoming-work list reply for UpComingListActivity, and both outcomes dismiss the
 * loading dialog first. On success the activity's works list is replaced by the response and a new
 * WorkListAdapter over it is bound to the list. On failure the message is only shown as a toast,
 * and any list shown earlier stays in place.
 */
package com.selvono.android.colleagues.ui;

import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.colleagues.ui.adapter.WorkListAdapter;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.utils.ToastUtils;

class UpComingListCallback implements Callback<WorkWrapper> {
    final UpComingListActivity activity;

    UpComingListCallback(UpComingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(WorkWrapper data) {
        this.activity.loadingDialog.dismiss();
        this.activity.works = data.getResponse();
        this.activity.adapter = new WorkListAdapter(this.activity, this.activity.works);
        this.activity.upcomingList.setAdapter(this.activity.adapter);
    }

    @Override
    public void onFailure(String msg) {
        this.activity.loadingDialog.dismiss();
        ToastUtils.show(this.activity.context, msg);
    }
}
