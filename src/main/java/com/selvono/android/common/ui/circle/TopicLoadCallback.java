/*
 * Appends a page of topic dynamics to the topic screen and sets the load-more footer. A full page
 * leaves it loading, and a short, empty or failed page shows the end.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

/**
 * Appends the loaded dynamics of a topic and updates the load-more state.
 */
class TopicLoadCallback implements Callback<DynamicListWrapper> {

    final TopicActivity activity;

    TopicLoadCallback(TopicActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(DynamicListWrapper dynamicListWrapper) {

        // The page must be non-null and non-empty to count; otherwise the footer ends and the list
        // is not redrawn.
        if ((dynamicListWrapper != null) && (dynamicListWrapper.getResponse() != null)&& dynamicListWrapper
                .getResponse().size() > 0) {
            // Appended to the screen's existing list and redrawn before the footer state is
            // decided.
            activity.dynamicList.addAll(dynamicListWrapper.getResponse());
            activity.dynamicAdapter.notifyDataSetChanged();

            // a page shorter than the page size is the last one
            if (dynamicListWrapper.getResponse().size() < UIHelper.getDefaultPageSize()) {
                // For example, with a page size of 20, a page of 12 items shows the end, while a
                // page of exactly 20 keeps the loading footer.
                activity.loadMoreHelper.showEnd();
            } else {
                activity.loadMoreHelper.showLoading();
            }
        } else {
            activity.loadMoreHelper.showEnd();
        }
    }

    @Override
    public void onFailure(String info) {
        // A failure leaves the loaded dynamics in place and ends the footer.
        ToastUtils.showError(activity, info);
        activity.loadMoreHelper.showEnd();
    }
}
