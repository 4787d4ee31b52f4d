/*
 * Item click handler that calls showEndDatePicker on the owner, whichever view was clicked.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

class WorkItemRefreshListener
    implements ApplicationSettingItemView.ItemClickListener
{

    WorkItemRefreshListener(TravelApplicationView travelApplicationView)
    {
        owner = travelApplicationView;
    }

    @Override
    public void onItemClick(View view)
    {
        owner.showEndDatePicker();
    }

    final TravelApplicationView owner;
}
