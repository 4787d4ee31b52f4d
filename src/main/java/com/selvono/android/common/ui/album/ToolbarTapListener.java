/*
 * Toggles the preview activity's toolbar on each photo tap, flipping both the view's visibility
 * and the toolbarShown flag. The flag must match the toolbar's real visibility at the start, since
 * the choice is made from the flag alone.
 */
package com.selvono.android.common.ui.album;

import android.view.View;

class ToolbarTapListener implements ViewTapCallback {
	final AlbumPreGalleryActivity activity;
	ToolbarTapListener(AlbumPreGalleryActivity albumPreGalleryActivity) {
		activity = albumPreGalleryActivity;
	}

	@Override
	public void onTap() {
		if(activity.toolbarShown){ 
			activity.toolbarView.setVisibility(View.GONE);
			activity.toolbarShown = false;
		}else{
			activity.toolbarView.setVisibility(View.VISIBLE);
			activity.toolbarShown = true;
		}
	}

}
