/*
 * Callback for the circle invite-content request. On success it stores the response on
 * AddMemberSelectActivity as inviteContent and opens a share dialog built from it. On failure it
 * shows the message as an error toast.
 */
package com.selvono.android.common.ui.group;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.ui.widget.ShareDialogs;
import com.selvono.android.common.utils.ToastUtils;

class CircleInviteCallback implements Callback<CircleGroupInviteContentWrapper> {
	final AddMemberSelectActivity activity;

	CircleInviteCallback(final AddMemberSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final CircleGroupInviteContentWrapper model) {
		// A null wrapper or null response returns early, so inviteContent keeps its previous value
		// and no dialog opens.
		if (model == null || model.getResponse() == null) {
			return;
		}
		activity.inviteContent = model.getResponse();
		final String img = activity.inviteContent.getCircleIcon();
		// The share details have two lines: the creator's nickname, then the member count followed
		// by 人, so a count of 12 reads "成员：12人".
		final String details = "创建者：" + activity.inviteContent.getNickName()
				+ "\n成员：" + activity.inviteContent.getMemberCount() + "人";
		final String url = activity.inviteContent.getInviteUrl();
		final String title = activity.inviteContent.getContent();
		ShareDialogs.shareWithImage(activity.context,
				3, img, details, url, title,
				activity.circleId, "选择微信好友");
	}

	@Override
	public void onFailure(final String msg) {
		ToastUtils.showError(activity.context, msg);
	}
}
