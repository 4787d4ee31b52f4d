/*
 * Finishes an avatar upload. On either outcome it first dismisses the activity's progress dialog,
 * then either toasts the server error or applies the new image locally.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ImageUtils;
import com.selvono.android.common.utils.ToastUtils;

class AvatarUploadCallback implements Callback<EntityWrapper> {
	final EditPersonalInfoActivity activity;
    AvatarUploadCallback(
    		EditPersonalInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onFailure(String errorMsg) {
        activity.progressDialog.dismiss();
        ToastUtils.showLong(activity.context, errorMsg);
    }

    @Override
    public void onSuccess(EntityWrapper response) {
        // On success the picked imageUri becomes both the shown avatar and the user's icon; the
        // updated detail is then broadcast and saved before the success toast.
        activity.progressDialog.dismiss();
        ImageUtils.displayImage2(activity.imageUri.toString(), activity.headView);
        activity.userDetail.setIcon(activity.imageUri.toString());
        EventPoster.getInstance().postUserDetailUpdate(activity.userDetail);
        activity.saveUser(activity.userDetail);
        ToastUtils.showShort(activity.context, "头像修改成功");
    }
}
