/*
 * Dialog button handler that calls resetIfEmpty on the owner's startTimeItem, without calling
 * dismiss itself.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class WorkCancelDialogListener implements android.content.DialogInterface.OnClickListener
{
    final TravelApplicationView owner;
    
    WorkCancelDialogListener(TravelApplicationView owner1)
    {
        owner = owner1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.startTimeItem.resetIfEmpty();
    }
}
