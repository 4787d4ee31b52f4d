/*
 * Appends a page of dynamics to the personal album. It stops the load-more footer, records the id
 * and add time of the last item, reports the page size to the activity and redraws the list.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Appends the next page of dynamics to the personal album.
 */
class PersonalAlbumDynamicsCallback implements Callback<DynamicListWrapper> {

    final PersonalAlbumActivity activity;

    PersonalAlbumDynamicsCallback(PersonalAlbumActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicListWrapper wrapper) {
        // The footer is set to its end state before the result is checked, on every success.
        activity.loadMoreHelper.showEnd();
        if ((wrapper == null) || (wrapper.getResponse() == null)) {
            // A missing wrapper or response counts as a page of zero items.
            activity.onDynamicsLoaded(0);
        } else {
            // New items go on the end of the shared list, after those already shown.
            activity.dynamicDetails.addAll(wrapper.getResponse());

            // The last item of the whole list gives lastId and lastTime. For example, 20 items
            // plus a page of 10 take them from item 30.
            if (activity.dynamicDetails.size() > 0) {
                activity.lastId = activity.dynamicDetails.get(activity.dynamicDetails.size() - 1).getId();
                activity.lastTime = activity.dynamicDetails.get(activity.dynamicDetails.size() - 1).getAddTime();
            }

            // Reports the size of this page only. In the example above, that is 10, not 30.
            activity.onDynamicsLoaded(wrapper.getResponse().size());
        }

        // Called on both success paths, so the list redraws even after an empty result.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String info) {
        // A failure leaves the list, lastId and lastTime unchanged and ends the footer.
        ToastUtils.showError(activity.context, info);
        activity.loadMoreHelper.showEnd();
    }
}
