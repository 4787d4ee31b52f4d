/*
 * Dialog button handler that calls resetIfEmpty on the owner's endTimeItem, without calling
 * dismiss itself.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class WorkEndDialogListener implements android.content.DialogInterface.OnClickListener
{
    final TravelApplicationView owner;
    
    WorkEndDialogListener(TravelApplicationView owner1)
    {
        owner = owner1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.endTimeItem.resetIfEmpty();
    }
}
