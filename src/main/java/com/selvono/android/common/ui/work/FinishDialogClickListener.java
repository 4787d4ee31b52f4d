package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

/**
 * Closes the purchase screen. The button index is ignored.
 */
class FinishDialogClickListener
    implements android.content.DialogInterface.OnClickListener
{

    FinishDialogClickListener(PurchaseActivity purchaseactivity)
    {
        activity = purchaseactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final PurchaseActivity activity;
}
