/*
 * Handles the response to the header's background upload, and both outcomes dismiss the header's
 * progress dialog first. Success with meta status 0 shows a toast, reloads the user's detail from
 * the user API and displays the new background resized to screenWidth by bgHeight; any other
 * status only closes the dialog. Failure shows the message in a toast.
 */
package com.selvono.android.common.ui.circle;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.common.utils.UIHelper;

class HeaderBackgroundCallback implements Callback<EntityWrapper> {
	final CircleDynamicListHeader header;

	HeaderBackgroundCallback(CircleDynamicListHeader header) {
		this.header = header;
	}

	@Override
	public void onSuccess(EntityWrapper ew) {
		header.progressDialog.dismiss();
		if (ew.getMeta().getStatus() == 0) {
			ToastUtils.showSuccess(header.context, "修改成功");
			header.userDetail = AppModel.getInstance().getUserApi().getUserDetail();
			header.imageLoader.displayImage(UIHelper.getResizedImageUrl(header.userDetail.getBackground(), header.screenWidth, header.bgHeight), header.bgImage, header.bgOptions);
		}
	}

	@Override
	public void onFailure(String message) {
		header.progressDialog.dismiss();
		ToastUtils.showFailure(header.context, message);
	}
}
