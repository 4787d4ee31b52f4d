/*
 * Turns the invitation content fetched for a circle into a share action from
 * AddMemberSelectActivity. The response is stored as activity.inviteContent, and a title, link and
 * body are taken from it. These go to the share helper together with the circle id. A circle icon
 * string is passed through when present; otherwise a bundled drawable is decoded and shared as a
 * bitmap.
 */
package com.selvono.android.common.ui.group;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

class InviteContentCallback implements Callback<CircleGroupInviteContentWrapper> {
	
	final AddMemberSelectActivity activity;
	
	InviteContentCallback(AddMemberSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(CircleGroupInviteContentWrapper entity) {
		// A null wrapper or response ends the call silently, leaving inviteContent unchanged and
		// sharing nothing.
		if (entity == null || entity.getResponse() == null) {
			return;
		}
		activity.inviteContent = entity.getResponse();
		
		String circleIcon = activity.inviteContent.getCircleIcon();
		// The title is the nick name followed directly by the member count. It is run through
		// Html.fromHtml and back to a plain string, so any markup is dropped; for example, nick
		// name A and count 12 give A12.
		String circleName = Html.fromHtml(""
				+ activity.inviteContent.getNickName() + ""
				+ activity.inviteContent.getMemberCount()
				+ "").toString();
		String inviteUrl = activity.inviteContent.getInviteUrl();
		String content = activity.inviteContent.getContent();
		if (StringUtil.isEmpty(circleIcon)) {
			circleIcon = "";
		}
		if (!StringUtil.isEmpty(circleIcon)) {
			AppModel.getInstance()
					.getShareHelper()
					.shareMessage(activity.context,
									10,
									circleIcon, circleName, inviteUrl, content,
									activity.circleId, null, null, "");
		} else {
			// With no icon string, the share falls back to the bundled circlelist_head image
			// decoded from resources, and the icon argument is null.
			Bitmap bitmap = BitmapFactory.decodeResource(
					activity.context.getResources(), R.drawable.circlelist_head);
			AppModel.getInstance()
					.getShareHelper()
					.shareMessage(activity.context,
									10, null,
									circleName, inviteUrl, content,
									activity.circleId, null, bitmap, "");
		}
	}

	@Override
	public void onFailure(String object) {
		ToastUtils.showError(activity.context, object);
	}
}
