/*
 * Pull-to-refresh handler for AttendanceListActivity that reloads the list from the start.
 */
package com.selvono.android.common.ui.work;

import android.widget.ListView;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class AttendanceListPullListener
    implements PullToRefreshBase.OnRefreshListener<ListView>
{

    AttendanceListPullListener(AttendanceListActivity attendancelistactivity)
    {
        activity = attendancelistactivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // The keyword is cleared first, so a refresh reloads the unfiltered list and later
        // loadMore calls page without a filter too.
        activity.keyword = "";
        activity.loadList(activity.keyword);
    }

    final AttendanceListActivity activity;
}
