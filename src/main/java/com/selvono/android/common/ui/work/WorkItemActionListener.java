/*
 * Item click handler that opens the owner's start date picker through showStartDatePicker,
 * whichever view was clicked.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

class WorkItemActionListener
    implements ApplicationSettingItemView.ItemClickListener
{

    WorkItemActionListener(TravelApplicationView travelApplicationView)
    {
        owner = travelApplicationView;
    }

    @Override
    public void onItemClick(View view)
    {
        owner.showStartDatePicker();
    }

    final TravelApplicationView owner;
}
