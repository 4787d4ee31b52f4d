package com.selvono.android.common.ui.album;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Class to wrap access to typed views
 */
public class ViewHolder {

    /**
     * Root view
     */
    public View rootView;

    /**
     * Views found from an id array
     */
    public View[] views;

    /**
     * int formatter
     */
    public static final NumberFormat INTEGER_FORMAT = NumberFormat
            .getIntegerInstance();

    /**
     * Find the views with the given ids in the given view
     * 
     * @return View with tag set to views array
     */
    public View bindViews(View view, final int[] ids) {
        // The order of ids fixes the index used by textAt, imageAt and viewAt. An id not found in
        // the layout leaves null at its index.
        View[] theViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++)
            theViews[i] = view.findViewById(ids[i]);

        // Cache in the view
        view.setTag(theViews);

        // Cache in this holder
        rootView = view;
        views = theViews;

        return view;
    }

    /**
     * Attach holder to fields
     */
    public void attach(View view) {
        // The view must have passed through bindViews first. Otherwise its tag is not a View[] and
        // the cast fails.
        rootView = view;
        views = viewsOf(view);
    }

    /**
     * Get views stored in tag of given view
     * 
     * @return array of views
     */
    public View[] viewsOf(View view) {
        return (View[]) view.getTag();
    }

    /**
     * Get TextView at index
     * 
     * @return TextView
     */
    public TextView textAt(int index) {
        return (TextView) views[index];
    }

    /**
     * Get ImageView at index
     * 
     * @return ImageView
     */
    public ImageView imageAt(int index) {
        // The cast fails with ClassCastException if the view at index is not an ImageView.
        return (ImageView) views[index];
    }

    /**
     * Get View
     * 
     * @return View
     */
    public <V extends View> V viewAt(int index) {
        // Unchecked generic cast, so the type is checked only where the caller assigns the result.
        return (V) views[index];
    }

    /**
     * Set text at index as Html
     * 
     * @return TextView
     */
    public TextView setHtmlText(int index, CharSequence text) {
        TextView tv = textAt(index);
        // text must be non-null because toString() is called on it.
        tv.setText(Html.fromHtml(text.toString()));
        return tv;
    }

    /**
     * Apply checked attributes to view at given index
     * 
     * @return Checked view
     */
    public View checkedView(int index, boolean checked) {
        return ViewUtils.setChecked(viewAt(index), checked);
    }

}
