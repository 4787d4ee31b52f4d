/*
 * Asks the user to confirm removing a picture. The tapped view's tag gives the image index handed
 * to AnnouncementRemoveDialogListener.
 */
package com.selvono.android.common.ui.work;

import android.view.View;

import com.selvono.android.common.utils.UIHelper;

class AnnouncementTagClickListener implements View.OnClickListener {

    AnnouncementTagClickListener(CreateAnnouncementActivity activity) {
		this.activity = activity;
	}

	final CreateAnnouncementActivity activity;


    @Override
    public void onClick(final View v) {

        // The tag must be an Integer; a null or other tag makes this cast fail.
        int pos = (Integer)v.getTag();
        UIHelper.showOptionDialog(activity.context, "", "确认移除？", "确定",  new AnnouncementRemoveDialogListener(this, pos));
    }
}
