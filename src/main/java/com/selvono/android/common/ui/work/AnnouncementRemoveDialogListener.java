/*
 * Removes one image from the announcement after the user confirms, then redraws the picture grid.
 */
package com.selvono.android.common.ui.work;

import android.content.DialogInterface;

class AnnouncementRemoveDialogListener implements DialogInterface.OnClickListener {

    AnnouncementRemoveDialogListener(AnnouncementTagClickListener listener, int position) {
    	this.listener = listener;
        this.position = position;
    }




    final AnnouncementTagClickListener listener;
    private final int position;


	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		 arg0.dismiss();
         // position is an int, so List.remove(int) removes by index. That index was fixed when the
         // dialog opened.
         listener.activity.selectedImages.remove(position);
         listener.activity.updatePicGrid();
         listener.activity.picAdapter.notifyDataSetChanged();
		
	}

	
}
