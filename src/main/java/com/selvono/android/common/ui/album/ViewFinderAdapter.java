package com.selvono.android.common.ui.album;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter with a single shared ViewHolder. Index lookups refer to whichever row was attached last,
 * so they are valid only while that row is being bound.
 */
public abstract class ViewFinderAdapter extends BaseAdapter {

    /**
     * Wrapper for storing views
     */
    protected final ViewHolder holder = new ViewHolder();

    protected View bindViewIds(View view, final int[] ids) {
        return holder.bindViews(view, ids);
    }

    /**
     * Attach holder for reuse
     */
    protected void attachHolder(View tag) {
        holder.attach(tag);
    }

    /**
     * Get TextView at index
     * 
     * @return TextView
     */
    protected TextView textAt(int index) {
        return holder.textAt(index);
    }

    /**
     * Get ImageView at index
     * 
     * @return ImageView
     */
    protected ImageView imageAt(int index) {
        return holder.imageAt(index);
    }

    /**
     * Get View at index
     * 
     * @return View
     * @throws ClassCastException
     *             If view is not of the parameterized type
     */
    protected <V extends View> V viewAt(int index) {
        // Unchecked cast, so a wrong type surfaces as ClassCastException where the result is
        // assigned.
        return holder.viewAt(index);
    }

    /**
     * Set HTML text at index and return the view
     * 
     * @return Textview with html as text value
     */
    protected TextView setHtmlText(int index, CharSequence text) {
        return holder.setHtmlText(index, text);
    }

    /**
     * Apply checked attributes to view at given index
     * 
     * @return Checked view
     */
    protected View checkedView(int index, boolean checked) {
        return holder.checkedView(index, checked);
    }
}
