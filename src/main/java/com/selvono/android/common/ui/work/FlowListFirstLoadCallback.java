/*
 * Handles the first page of FlowList. The response list replaces list.entities, and the empty view
 * is attached so a zero-row answer shows a placeholder. Both callbacks end the refresh state and
 * spinner first. Success then sets the update time and uses the page size to choose between the
 * loading footer and the end footer. Failure leaves rows untouched and shows a toast.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class FlowListFirstLoadCallback implements Callback<FlowListWrapper> {

    final FlowList list;

    FlowListFirstLoadCallback(FlowList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(FlowListWrapper data) {
        list.refreshing = false;
        list.pullRefreshList.onRefreshComplete();
        list.pullRefreshList.setLastUpdatedLabel("最近更新\u3000"
                + DateUtils.currentDateTime());
        // The empty view is attached only on success; the failure path does not set it.
        list.pullRefreshList.setEmptyView(list.emptyView);
        // A page shorter than UIHelper.getDefaultPageSize() shows endView and hides loadingView.
        if (data.getResponse().size() < UIHelper.getDefaultPageSize()) {
            list.canLoadMore = true;
            list.loadingView.setVisibility(View.GONE);
            list.endView.setVisibility(View.VISIBLE);
        } else {
            list.canLoadMore = false;
            list.loadingView
                    .setVisibility(View.VISIBLE);
            list.endView.setVisibility(View.GONE);
        }
        // Assignment drops any earlier rows. The adapter then receives the response list object
        // itself.
        list.entities = data.getResponse();
        list.adapter.setItems(list.entities);
    }

    @Override
    public void onFailure(String errorMessage) {
        list.refreshing = false;
        list.pullRefreshList.onRefreshComplete();
        // The error string goes through ErrorMessageUtils before it is shown.
        ToastUtils.showToast(list.activity,
                ErrorMessageUtils.getMessage(errorMessage));
    }
}
