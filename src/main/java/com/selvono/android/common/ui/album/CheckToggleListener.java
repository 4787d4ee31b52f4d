/*
 * Flips the check box stored in the clicked view's tag. The flip fires that box's change listener,
 * so the grid's selection logic runs as if the box itself had been tapped.
 */
package com.selvono.android.common.ui.album;

import android.view.View;
import android.widget.CheckBox;

class CheckToggleListener implements View.OnClickListener {

    final LocalAlbumPreAdapter adapter;

    CheckToggleListener(LocalAlbumPreAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is the row's check box, which LocalAlbumPreAdapter.bindItem stores on the check
        // layout before it attaches this listener.
        CheckBox cb = (CheckBox)view.getTag();
        cb.setChecked(!cb.isChecked());
    }

}
