package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

/**
 * Load-more handler that forwards each trigger to loadMore.
 */
class ReportListRefreshListener
    implements PullToRefreshBase.OnLoadMoreListener
{

    ReportListRefreshListener(ReportList reportlist)
    {
        list = reportlist;
    }

    @Override
    public void onLoadMore()
    {
        list.loadMore();
    }

    final ReportList list;
}
