/*
 * Handles a choice from the circle icon menu by calling the matching action on the edit screen,
 * then closing the dialog.
 */
package com.selvono.android.common.ui.circle;

import android.content.DialogInterface;

/**
 * Handles the choice made in the circle icon menu.
 */
class EditCircleMenuListener implements DialogInterface.OnClickListener {

    final EditCircleActivity activity;

    EditCircleMenuListener(EditCircleActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The item indexes must match the order of the menu entries. Index 0 opens the icon album,
        // 1 takes a photo, and 2 picks from the device album; any other index does nothing.
        switch (which) {
        case 0 :
            activity.openIconAlbum();
            break;

        case 1 :
            activity.imagePicker.takePhoto();
            break;

        case 2 :
            activity.imagePicker.startAlbumPick();
            break;
        }

        // The dialog is closed after every choice, including an index that matches no case.
        dialog.dismiss();
    }
}
