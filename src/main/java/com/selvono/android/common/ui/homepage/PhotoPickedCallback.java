/*
 * ImagePicker subclass that reacts to a chosen image. It stores the Uri on
 * EditPersonalInfoActivity and shows a progress dialog. It then starts the head-icon upload with
 * the activity's userUpdateCallback, passing the Uri as a string.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.net.Uri;

import com.selvono.android.common.utils.UIHelper;

class PhotoPickedCallback extends ImagePicker {

	PhotoPickedCallback(EditPersonalInfoActivity activity, Activity host) {
		super(host);
		this.activity4 = activity;
	}

	final EditPersonalInfoActivity activity4;

	@Override
	public void onImageSelected(Uri imageUri) {
		activity4.imageUri = imageUri;
		activity4.progressDialog = UIHelper.showProgressDialog(activity4, "正在上传中请稍等...",
				false);
		activity4.dataManager.uploadHeadIcon(activity4, activity4.userUpdateCallback,
				imageUri.toString());
	}

}
