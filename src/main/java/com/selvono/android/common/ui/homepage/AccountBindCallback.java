/*
 * Adapts ShareHelper's result callback to AccountBindActivity. A success forwards the four
 * authorization values to bindAccount, followed by two empty strings. An error shows a fixed toast
 * on that activity and ignores errmsg.
 */
package com.selvono.android.common.ui.homepage;

import com.selvono.android.common.model.provider.ShareHelper;
import com.selvono.android.common.utils.ToastUtils;

/**
 * Passes a successful authorization from ShareHelper on to AccountBindActivity.
 */
class AccountBindCallback implements ShareHelper.ShareResultCallback {

	final AccountBindActivity bindActivity;

	AccountBindCallback(AccountBindActivity bindActivity) {
		this.bindActivity = bindActivity;
	}

	@Override
	public void onShareSuccess(String openId, String accessToken,
			String userId, long expireTime) {
		bindActivity
				.bindAccount(openId, accessToken, userId, expireTime, "", "");
	}

	@Override
	public void onShareError(String errmsg) {
		ToastUtils.show(bindActivity, "授权失败");
	}

}
