/*
 * Extends the loading base with list helpers. onCreate inflates an empty view and a list_next
 * footer, which holds a loading footer and an end footer, but none of them is attached here. The
 * hasMore and loadingMore flags track paging. showLoadingOverlay shows the spinner over visible
 * content, hideLoading returns to the content state, and the back key plays a push-right
 * transition.
 */
package com.selvono.android.common.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

/**
 * Activity基类
 */
public abstract class MBaseLoading extends BaseLoadActivity  implements View.OnClickListener{
	protected View emptyView;
	
	protected View loadingFooter;
	protected View endFooter;
	protected View listNextView;
	
	protected boolean hasMore = true;
	protected boolean loadingMore = false;
	
	protected LayoutInflater layoutInflater2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initFooters();
	}
	
	private void initFooters() {
		// Uses the context field set in BaseActivity.onCreate, so initFooters must run after
		// super.onCreate.
		layoutInflater2 = LayoutInflater.from(context);
		
		emptyView = layoutInflater2.inflate(R.layout.empty_view, null);
		listNextView = layoutInflater2.inflate(R.layout.list_next, null);
		loadingFooter = listNextView.findViewById(R.id.list_next_loading);
		endFooter = listNextView.findViewById(R.id.list_next_end);
	}
	
	/**
	 * 显示加载状态的布局，内容布局保持可见
	 */
	public void showLoadingOverlay() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);
		// Unlike showLoading, this keeps the content visible under the spinner.
		contentLayout.setVisibility(View.VISIBLE);
		
		if (!NetworkUtil.isNetworkAvailable(this)) {
			// 250毫秒后隐藏
			new Handler().postDelayed(new LoadingHideTask(this), 250);
		} 
	}
	
	/**
	 * 隐藏加载状态的布局，显示内容布局
	 */
	public void hideLoading() {
		showContent();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The transition is requested after the default back handling has run.
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
	}
	
	
	public void setHasMore(boolean hasMore) {
		// Cleared on every call, whatever value is passed.
		loadingMore = false;
		
		if (hasMore) {
			this.hasMore = true;
			loadingFooter.setVisibility(View.GONE);
			endFooter.setVisibility(View.VISIBLE);
		} else {
			this.hasMore = false;
			loadingFooter.setVisibility(View.VISIBLE);
			endFooter.setVisibility(View.GONE);
		}
	}

}
