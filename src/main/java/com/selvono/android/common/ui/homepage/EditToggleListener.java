/*
 * Toggles the collection screen between browsing and delete mode: the activity's loaded flag flips
 * and the right-hand text swaps. The adapter shows delete buttons while loaded is false, and rows
 * are redrawn so the buttons appear at once.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

class EditToggleListener implements View.OnClickListener {

	final CircleDynamicCollectionActivity activity;
    
    EditToggleListener(CircleDynamicCollectionActivity collectionActivity) {
      this.activity = collectionActivity;
    }
	
	@Override
	public void onClick(View view) {
		if (this.activity.loaded)
        {
	          this.activity.helper.setRightText("完成");
	          this.activity.loaded = false;
        }
        else
        {
	          this.activity.helper.setRightText("编辑");
	          this.activity.loaded = true;
        }
        this.activity.adapter.setDeleteMode(!this.activity.loaded);
        this.activity.adapter.notifyDataSetChanged();

	}

}
