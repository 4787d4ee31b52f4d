/*
 * Image picker for GroupEditActivity: the picking runs on the given bizActivity, and each selected
 * uri is stored in the activity's iconUri and shown at once in iconView with the loading-image
 * options.
 */
package com.selvono.android.common.ui.group;

import android.app.Activity;
import android.net.Uri;

import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.utils.UIHelper;

class GroupPhotoPicker extends ImagePicker {
	final GroupEditActivity activity;

	GroupPhotoPicker(final GroupEditActivity activity, final Activity bizActivity) {
		super(bizActivity);
		this.activity = activity;
	}

	@Override
	public void onImageSelected(final Uri uri) {
		activity.iconUri = uri;
		activity.imageLoader.displayImage(activity.iconUri.toString(),
				activity.iconView, UIHelper.getLoadingImageOptions());
	}
}
