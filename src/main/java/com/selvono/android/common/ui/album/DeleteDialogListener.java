/*
 * Confirm handler of the delete dialog in the image detail screen. It removes the current image,
 * then refreshes the counter, the pager and the check box.
 */
package com.selvono.android.common.ui.album;

import android.content.DialogInterface;

class DeleteDialogListener implements DialogInterface.OnClickListener
{

    final AlbumImageDetailActivity activity;

    DeleteDialogListener(AlbumImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Both lists lose the element at position currentIndex, not a matching object.
        activity.checkedImages.remove(activity.currentIndex);
        activity.images.remove(activity.currentIndex);
        activity.totalCount = activity.images.size();
        // currentIndex now points at the image that followed the deleted one. For example,
        // deleting index 2 of 5 shows "3/4".
        activity.indexText.setText(activity.currentIndex + 1 + "/" + activity.totalCount);
        
        // The pager is told about the smaller list before it is moved, so setCurrentItem works
        // against the new count.
        activity.pagerAdapter.notifyDataSetChanged();
        activity.viewPager.setCurrentItem(activity.currentIndex);
        activity.refreshCheckState();
    }

}
