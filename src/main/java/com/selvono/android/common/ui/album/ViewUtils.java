/*
 * Holds one static helper that sets a view's checked state only when the view implements
 * Checkable.
 */
package com.selvono.android.common.ui.album;

import android.view.View;
import android.widget.Checkable;

/**
 * View helpers for the adapters' view holder.
 */
public class ViewUtils {

    /**
     * Sets the checked state of a Checkable view (a check box, or a marker whose drawable has a
     * checked state); any other view is left as it is.
     * 
     * @return the view
     */
    public static View setChecked(View view, boolean checked) {
        // A view that isn't Checkable, or a null view, fails instanceof, so nothing is set and the
        // same reference is returned.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return view;
    }
}
