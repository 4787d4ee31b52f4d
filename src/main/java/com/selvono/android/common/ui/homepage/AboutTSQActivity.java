/*
 * Shows the about screen. It inflates the layout from getLayoutId, puts the about-us string into
 * the shared header title, and closes when the header's left text view is tapped.
 */
package com.selvono.android.common.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

public class AboutTSQActivity extends BaseActivity implements View.OnClickListener {

    /** textview back button */
    private TextView backButton;

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.selvono.android.common.ui.base.BaseActivity#getLayoutId()
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.selvono.android.common.ui.base.BaseActivity#onCreate(android.os.
     * Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleText = (TextView) findViewById(R.id.header_title);
        titleText.setText(R.string.about_us);
        backButton = (TextView) findViewById(R.id.header_left);
        // The activity registers itself for this one view only, so onClick can finish without
        // checking which view was clicked.
        backButton.setOnClickListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        finish();

    }

}
