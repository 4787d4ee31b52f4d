/*
 * Reloads FlowList from scratch. A successful reply replaces list.entities with the returned rows,
 * attaches the empty view and hands the rows to the adapter. Both outcomes first clear
 * list.refreshing and stop the pull-to-refresh spinner. Success also writes the current time into
 * the update label and uses page length to choose the footer. Failure leaves the shown rows alone
 * and only toasts.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class FlowListRefreshAllCallback implements Callback<FlowListWrapper> {

    final FlowList list;

    FlowListRefreshAllCallback(FlowList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(FlowListWrapper data) {
        list.refreshing = false;
        list.pullRefreshList.onRefreshComplete();
        list.pullRefreshList.setLastUpdatedLabel("最近更新\u3000"
                + DateUtils.currentDateTime());
        // Attaching emptyView here lets a reload that returns no rows show the placeholder instead
        // of a blank list.
        list.pullRefreshList.setEmptyView(list.emptyView);
        // A page shorter than UIHelper.getDefaultPageSize() shows endView and hides loadingView.
        if (data.getResponse().size() < UIHelper.getDefaultPageSize()) {
            list.canLoadMore = true;
            list.loadingView.setVisibility(View.GONE);
            list.endView.setVisibility(View.VISIBLE);
        } else {
            // Full page: loadingView stays shown and endView is hidden.
            list.canLoadMore = false;
            list.loadingView
                    .setVisibility(View.VISIBLE);
            list.endView.setVisibility(View.GONE);
        }
        // All earlier rows are discarded, so after a reload the list holds exactly the returned
        // page.
        list.entities = data
                .getResponse();
        list.adapter.setItems(list.entities);
    }

    @Override
    public void onFailure(String errorMessage) {
        list.refreshing = false;
        list.pullRefreshList.onRefreshComplete();
        // Rows and footer views keep their last state on failure.
        ToastUtils.showToast(list.activity,
                ErrorMessageUtils.getMessage(errorMessage));
    }
}
