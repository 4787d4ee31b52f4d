/*
 * Handles the reply to a report list request for ReportList. Both outcomes clear requesting and
 * end the pull-to-refresh animation, and a failure shows a formatted error. A success stamps the
 * last-updated label, sets the empty view, uses the page size to decide whether more pages remain,
 * and replaces the list's reports with the response.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.ui.work.utils.DateUtils;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class ReportListLoadCallback
    implements Callback<ReportListWrapper>
{

    ReportListLoadCallback(ReportList reportlist)
    {
        list = reportlist;
    }

    @Override
    public void onFailure(String s)
    {
        // requesting is cleared on both paths, so a reply never leaves it set.
        list.requesting = false;
        list.listView.onRefreshComplete();
        ToastUtils.show(list.activity, ErrorMessageUtils.format(s));
    }

    @Override
    public void onSuccess(ReportListWrapper reportlistwrapper)
    {
        list.requesting = false;
        list.listView.onRefreshComplete();
        // The label is a fixed prefix followed by the current date and time.
        list.listView.setLastUpdatedLabel((new StringBuilder("\u6700\u8FD1\u66F4\u65B0\u3000")).append(DateUtils.currentDateTime()).toString());
        list.listView.setEmptyView(list.emptyView);
        // A short page means there is nothing more to load
        if (reportlistwrapper.getResponse().size() < UIHelper.getDefaultPageSize())
        {
            // 8 is View.GONE and 0 is View.VISIBLE. With a page size of 20, for example, 12
            // results set endReached and show endView, while exactly 20 keep the loading footer.
            list.endReached = true;
            list.loadingView.setVisibility(8);
            list.endView.setVisibility(0);
        } else
        {
            list.endReached = false;
            list.loadingView.setVisibility(0);
            list.endView.setVisibility(8);
        }
        // The response replaces reports instead of being appended to it.
        list.reports = reportlistwrapper.getResponse();
        list.adapter.setItems(list.reports);
    }

    final ReportList list;
}
