package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the screen (purchase or leave form). The button index is ignored.
 */
class FinishDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    FinishDialogClickListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final Activity activity;
}
