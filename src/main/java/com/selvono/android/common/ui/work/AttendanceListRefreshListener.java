/*
 * Loads the next page of AttendanceListActivity when the last list item comes into view, passing
 * the current keyword so paging keeps the active filter.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshBase;

class AttendanceListRefreshListener
    implements PullToRefreshBase.OnLastItemVisibleListener
{

    AttendanceListRefreshListener(AttendanceListActivity attendancelistactivity)
    {
        activity = attendancelistactivity;
    }

    @Override
    public void onLastItemVisible()
    {
        activity.loadMore(activity.keyword);
    }

    final AttendanceListActivity activity;
}
