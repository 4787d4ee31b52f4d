/*
 * Keeps one of two radio groups on screen as the announcement list scrolls: headerRadioGroup
 * inside the list header and footerRadioGroup outside it. Past the second item the footer group is
 * VISIBLE (0) and the header group INVISIBLE (4); near the top the header view's offset decides.
 */
package com.selvono.android.common.ui.work;

import android.widget.AbsListView;

class AnnounceDetailScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    AnnounceDetailScrollListener(AnnouceDetailActivity activity1)
    {
        activity = activity1;
        headerVisible = true;
    }

    @Override
    public void onScroll(AbsListView absListView, int first, int count, int total)
    {
        if(first > 1)
        {
            activity.footerRadioGroup.setVisibility(0);
            activity.headerRadioGroup.setVisibility(4);
            headerVisible = true;
        }
        if(first <= 1)
        {
            // headerVisible gates each switch so it fires once per crossing. With a 100 px group
            // in a 400 px header the threshold is -300: a top of -250 shows the header group, -320
            // the footer group.
            if(headerVisible && activity.headerView.getTop() > activity.headerRadioGroup.getHeight() - activity.headerView.getHeight())
            {
                activity.footerRadioGroup.setVisibility(8);
                activity.headerRadioGroup.setVisibility(0);
                headerVisible = false;
            }
            if(!headerVisible && activity.headerView.getTop() <= activity.headerRadioGroup.getHeight() - activity.headerView.getHeight())
            {
                activity.footerRadioGroup.setVisibility(0);
                activity.headerRadioGroup.setVisibility(4);
                headerVisible = true;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state)
    {
    }

    final AnnouceDetailActivity activity;
    private boolean headerVisible;
}
