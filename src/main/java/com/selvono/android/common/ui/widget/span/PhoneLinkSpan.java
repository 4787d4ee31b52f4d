/*
 * Chooses the action from the URL prefix: dial, email, or the in-app web page for anything else.
 */
package com.selvono.android.common.ui.widget.span;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.selvono.android.common.ui.circle.WebViewActivity;
import com.selvono.android.common.utils.ExpiringFlag;
import com.selvono.android.common.utils.UIHelper;

/**
 * 文本内的电话、邮箱、网址链接（Linkify 的 tel:、mailto:、http 地址）。点击时先启动 clickGuard，
 * 让同一次点击不再被外层的点击处理。网址在应用内的网页页面打开。
 */
public class PhoneLinkSpan extends BaseLinkSpan {

	private final FragmentActivity activity;
	private final String url;
	private final ExpiringFlag clickGuard;

	public PhoneLinkSpan(FragmentActivity activity, String url, ExpiringFlag clickGuard) {
		this.activity = activity;
		this.url = url;
		this.clickGuard = clickGuard;
	}

	@Override
	public void onLinkClick(View widget) {
		if (clickGuard != null) {
			clickGuard.start();
		}
		// The prefix is cut by length, so tel:12345 dials 12345 and mailto: loses seven
		// characters; the prefix checks are case-sensitive.
		if (url.startsWith("tel:")) {
			UIHelper.dialPhone(activity, url.substring(4));
		} else if (url.startsWith("mailto:")) {
			UIHelper.sendEmail(activity, url.substring(7));
		} else {
			// Any other text, with or without a scheme, lands here.
			WebViewActivity.start(activity, url);
		}
	}
}
