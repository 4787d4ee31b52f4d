/*
 * When the picker delivers a photo, stores its URI on the header, shows an upload progress dialog
 * and passes the URI string to the session manager with the header's backgroundCallback. The
 * dialog is kept on the header so that the response callback can dismiss it.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.net.Uri;

import com.selvono.android.common.ui.homepage.ImagePicker;
import com.selvono.android.common.utils.UIHelper;

class HeaderPhotoSelectedHandler extends ImagePicker {

	final CircleDynamicListHeader header;

	HeaderPhotoSelectedHandler(CircleDynamicListHeader header, Activity act) {
		super(act);
		this.header = header;
	}

	@Override
	public void onImageSelected(Uri uri) {
		header.imageUri = uri;
		header.progressDialog = UIHelper.createProgressDialog(header.activity, "正在上传中请稍等...", false);
		header.progressDialog.show();
		header.sessionManager.downloadFile(header.context, header.imageUri.toString(), header.backgroundCallback);
	}
}
