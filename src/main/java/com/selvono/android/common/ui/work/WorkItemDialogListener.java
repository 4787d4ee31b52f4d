/*
 * Dialog button handler bound to one ApplicationSettingItemView at construction: on click it calls
 * resetIfEmpty on that item rather than on a fixed field of the owner, so one class can serve any
 * item.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

import com.selvono.android.common.ui.work.widget.ApplicationSettingItemView;

class WorkItemDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    WorkItemDialogListener(TravelApplicationView travelApplicationView, ApplicationSettingItemView item)
    {
        owner = travelApplicationView;
        itemView = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        itemView.resetIfEmpty();
    }

    final TravelApplicationView owner;
    private final ApplicationSettingItemView itemView;
}
