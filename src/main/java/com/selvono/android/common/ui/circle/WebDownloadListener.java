/*
 * Hands every web view download to the system as an ACTION_VIEW intent on its URL.
 */
package com.selvono.android.common.ui.circle;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the web page is handed to the system, which opens or downloads it.
 */
class WebDownloadListener implements DownloadListener {
	final WebViewActivity activity;

	WebDownloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the URL is passed on. The user agent, content disposition, MIME type and length are
		// not used, so the receiving app decides from the URL alone.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
