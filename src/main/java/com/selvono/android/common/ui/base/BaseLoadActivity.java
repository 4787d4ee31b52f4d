/*
 * Adds loading, reload and content states on top of BaseActivity. The subclass supplies its
 * content layout through getContentLayoutId, and BaseActivity places it in the content area.
 * onCreate then finds the loading, progress and reload views in baselayout. showLoading,
 * showReloadState and showContent each switch which of these views are visible. setLoaded(true)
 * shows the content and starts network listening, and a tap on the reload layout goes to
 * BaseLoadRetryListener.
 */
package com.selvono.android.common.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.tongshiquan.R;

/**
 * 有加载功能的Activity基类
 */
public abstract class BaseLoadActivity extends BaseActivity{
	
	private boolean loading;
	
	/**
	 * 加载状态的布局
	 */
	RelativeLayout loadingLayout;
	
	/**
	 * 加载进度的布局
	 */
	LinearLayout loadingProgress;
	
	/**
	 * 加载失败的布局
	 */
	RelativeLayout reloadLayout;
	
	/**
	 * 是否已加载过
	 */
	boolean loaded;
	
	
	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	@Override
	public int getLayoutId() {
		// Called from BaseActivity.onCreate before this class's onCreate body runs, so
		// getContentLayoutId must not depend on fields set in onCreate.
		return getContentLayoutId();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loaded = false;
		loading = false;
		
		// Runs after super.onCreate, so baselayout has already been inflated.
		initLoadViews();
	}
	
	/**
	 * 初始化加载状态的布局
	 */
	private void initLoadViews() {
		
		loadingLayout = (RelativeLayout) findViewById(R.id.baselayout_loading);
		reloadLayout = (RelativeLayout) findViewById(R.id.baselayout_click_to_reload);
		loadingProgress = (LinearLayout) findViewById(R.id.linear_loading);
		
		reloadLayout.setOnClickListener(new BaseLoadRetryListener(BaseLoadActivity.this));
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
		
		// Passing false only stores the flag; nothing is hidden or unregistered.
		if(this.loaded) {
			showContent();
			// 进行中间加载就加入网络监听
			setNetworkListening(true);
		}
	}

	@Override
	protected void setNetworkListening(boolean isNetworkListening) {
		super.setNetworkListening(isNetworkListening);
	}
	
	/**
	 * 显示加载中状态
	 */
	protected void showLoading() {
		loading = false;
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		reloadLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		
		// When offline, a BaseLoadRunnable is posted to run 250 ms later; when online, the loading
		// state stays until a later call changes it.
		if (!NetworkUtil.isNetworkAvailable(BaseLoadActivity.this)) {
			new Handler().postDelayed(new BaseLoadRunnable(BaseLoadActivity.this), 250);
		} 
	}
	
	/**
	 * 设置当前需要重新设置显示状态
	 */
	protected void showReloadState() {
		loading = false;
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}
	
	/**
	 * 显示内容布局
	 */
	public void showContent() {
		loading = true;
		loadingLayout.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.GONE);
		reloadLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	
	/**
	 * 返回内容布局的Id
	 * @return
	 */
	public abstract int getContentLayoutId();
	
	public abstract void loadContent();
	
}
