/*
 * Dialog button listener that dismisses the dialog and then forwards the click to a View listener.
 * It passes null as the view, so that listener must not use its argument, and the button index is
 * ignored.
 */
package com.selvono.android.common.utils;

import android.content.DialogInterface;
import android.view.View;

class ClickThenDismissListener implements DialogInterface.OnClickListener {

    private final View.OnClickListener clickListener;

    ClickThenDismissListener( View.OnClickListener listener ) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if( clickListener != null ) {
            clickListener.onClick(null);
        }
    }

}
