/*
 * Callback for a share-content request that opens ShareActivity. Both outcomes first close the
 * loading dialog. On success with a response, it starts ShareActivity with the content and the two
 * integers as extras. On failure it shows the reason as a toast.
 */
package com.selvono.android.common.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.ShareContent;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.ui.ShareActivity;
import com.selvono.android.common.utils.ToastUtils;

/**
 * 
 * <p>
 * Title: ShareActivityCallback.java
 * </p>
 * <p>
 * Description:获取分享内容后打开分享页面
 * </p>
 */
class ShareActivityCallback implements Callback<ShareContentWrapper> {
	/** 加载框 */
	private final Dialog dialog;
	/** 上下文 */
	private final Context context;
	/** 分享来源 */
	private final int type;
	/** 分享类别 */
	private final int shareType;

	/**
	 * 构造函数
	 * 
	 * @param dialog
	 *            加载框
	 * @param context
	 *            上下文
	 * @param type
	 *            分享来源
	 * @param shareType
	 *            分享类别
	 */
	ShareActivityCallback(Dialog dialog, Context context, int type, int shareType) {
		this.dialog = dialog;
		this.context = context;
		this.type = type;
		this.shareType = shareType;
	}

	@Override
	public void onSuccess(ShareContentWrapper data) {
		// The dialog is dismissed before any check, so it closes on every path, including the
		// silent return below.
		dialog.dismiss();
		// A null wrapper or null response ends here with no message to the user.
		if (data == null || data.getResponse() == null) {
			return;
		}
		ShareContent sc = data.getResponse();
		Intent sintent = new Intent(context, ShareActivity.class);
		Bundle b = new Bundle();
		// The keys "type", "shareContent" and "shareType" are how the receiving activity finds
		// these values, so they must stay in step with it.
		b.putInt("type", type);
		b.putSerializable("shareContent", sc);
		b.putInt("shareType", shareType);
		sintent.putExtras(b);
		// Android's rule applies: starting an activity from a non-Activity context without
		// FLAG_ACTIVITY_NEW_TASK throws.
		context.startActivity(sintent);
	}

	@Override
	public void onFailure(String reason) {
		dialog.dismiss();
		ToastUtils.showToast(context, reason);
	}
}
