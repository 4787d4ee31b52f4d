/*
 * A click on the panel opens the album picker through the activity.
 */
package com.selvono.android.common.ui.circle;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final DynamicPostActivity activity;

    PanelClickListener(DynamicPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAlbumPicker();
    }
}
