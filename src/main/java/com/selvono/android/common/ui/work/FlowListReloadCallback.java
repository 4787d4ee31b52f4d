/*
 * Replaces FlowList's content with a fresh response. The returned rows become list.entities, the
 * empty view is set, and the adapter is given the new list. Both callbacks first drop the
 * refreshing flag and end the pull animation. Success then stamps the label and uses the row count
 * to decide between the loading and end footers. Failure only shows a toast and keeps the old
 * rows.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class FlowListReloadCallback implements Callback<FlowListWrapper> {

    final FlowList list;

    FlowListReloadCallback(FlowList list) {
        this.list = list;
    }

    @Override
    public void onSuccess(FlowListWrapper data) {
        list.refreshing = false;
        list.pullRefreshList.onRefreshComplete();
        list.pullRefreshList.setLastUpdatedLabel("最近更新\u3000"
                + DateUtils.currentDateTime());
        // The empty view is set on each successful reload, so a reply with zero rows shows it.
        list.pullRefreshList.setEmptyView(list.emptyView);
        // A page shorter than UIHelper.getDefaultPageSize() shows endView and hides loadingView.
        if (data.getResponse().size() < UIHelper.getDefaultPageSize()) {
            list.canLoadMore = true;
            list.loadingView.setVisibility(View.GONE);
            list.endView.setVisibility(View.VISIBLE);
        } else {
            // A page as long as the default size keeps loadingView visible and endView hidden.
            list.canLoadMore = false;
            list.loadingView
                    .setVisibility(View.VISIBLE);
            list.endView.setVisibility(View.GONE);
        }
        // Earlier rows are not kept: 30 rows on screen and 5 returned leave 5.
        list.entities = data
                .getResponse();
        list.adapter.setItems(list.entities);

    }

    @Override
    public void onFailure(String errorMessage) {
        list.refreshing = false;
        list.pullRefreshList.onRefreshComplete();
        // The mapped error text is shown and nothing else changes.
        ToastUtils.showToast(list.activity,
                ErrorMessageUtils.getMessage(errorMessage));
    }
}
