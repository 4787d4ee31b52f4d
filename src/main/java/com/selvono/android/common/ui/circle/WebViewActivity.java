/*
 * Shows the URL from the "urlStr" extra in a WebView with JavaScript and built-in zoom turned on.
 * The loading dialog is shown before the first load and again at each page start. It closes when
 * the page finishes or progress reaches 100. ChromeClient puts each page's title into the header,
 * and the header's left button or the back key closes the page.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

	/** 网页区域 */
	private WebView webView;
	
	/** 加载中的标志 */
	Dialog loadingDialog;



	/**
	 * 启动web浏览页
	 * @param activity
	 * @param urlStr 请求Url
	 */
	public static  void start(Activity activity,String urlStr) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// The key must match the one loadPage reads.
		intent.putExtra("urlStr", urlStr);
		activity.startActivity(intent);
		// Plays the push-left animation on the calling activity.
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must come first because it assigns webView, which loadPage uses.
		initViews();
		loadPage();
	}

	/** 加载网页的内容  */
	void loadPage(){
		Intent intent = getIntent();
		String urlStr = intent.getStringExtra("urlStr");
		webView.loadUrl(urlStr);
	}
	
	/** 初始化数据 */
	private void initViews(){
		
		// Shown before any load so the first page is covered too.
		loadingDialog = UIHelper.showLoadingDialog(WebViewActivity.this);
		loadingDialog.show();
		
		webView = (WebView) findViewById(R.id.web_content);
		// 下载
		webView.setDownloadListener(new WebDownloadListener(this) );
		webView.setWebViewClient(new PageClient());
		webView.setWebChromeClient(new ChromeClient());
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		webView.getSettings().setJavaScriptEnabled(true);
		
		 
		helper.setLeftClickListener(this);		
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the push-right animation on the way out, matching the push-left animation that
		// start uses.
		UIHelper.startActivityAnimation(this, UIHelper.AnimDisplayMode.PUSH_RIGHT);
	}

	/**
	 * 页面加载时显示和隐藏加载框
	 */
	class PageClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded in this same WebView, and returning true tells the WebView the
			// load was handled here.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			loadingDialog.dismiss();
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Shown again for each new navigation, so links followed inside the page also display
			// the dialog.
			loadingDialog.show();
			super.onPageStarted(view, url, favicon);
		}

	}
	
	/**
	 * 显示网页标题，加载完成后关闭加载框
	 */
	class ChromeClient extends WebChromeClient{

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			helper.setTitle(title);
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Reaching 100 also closes the dialog, alongside onPageFinished; either one closes it.
			if (newProgress == 100) {
				loadingDialog.dismiss();
			}
			
			super.onProgressChanged(view, newProgress);
		}
		
	}


	
}
