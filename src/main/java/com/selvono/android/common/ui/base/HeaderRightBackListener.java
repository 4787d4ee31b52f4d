/*
 * Click listener installed on the header logo that calls onBackPressed on the header's activity,
 * falls back to finish if that throws, and only prints a second failure.
 */
package com.selvono.android.common.ui.base;

import android.view.View;

class HeaderRightBackListener implements View.OnClickListener {
    final HeaderBar header;

    HeaderRightBackListener(HeaderBar caller) {
        this.header = caller;
    }

    public void onClick(View v) {
        try {
			header.activity.onBackPressed();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				header.activity.finish();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
    }
}
