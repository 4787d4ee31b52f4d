/*
 * Lighter base activity that inflates baselayout, creates a HeaderBar, places the subclass's
 * getLayoutId layout into the content area and calls MobclickAgent. Unlike BaseActivity, it keeps
 * no activity list, theme or network state.
 */
package com.selvono.android.common.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.selvono.android.tongshiquan.R;

/**
 * FragmentActivity基类
 *
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	
	/**
	 * 存放内容的View
	 */
	public LinearLayout contentLayout;
	public HeaderBar helper;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.baselayout);
		helper =new HeaderBar(this);
		
		
		// 设置页面内容panel
		initContent();
        MobclickAgent.onError(this);
	}
	
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * Because super is not called, nothing is written to outState, so views and fragments start
	 * fresh when the activity is recreated.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		//禁止Activity保存视图状态
	}
	
	protected void onResume()
	{
		super.onResume();
        MobclickAgent.onResume(this);
	}
	
	protected void onPause()
	{
		super.onPause();
        MobclickAgent.onPause(this);
	}
	
	public abstract int getLayoutId();
	
	private void initContent() {
		contentLayout = (LinearLayout) findViewById(R.id.baselayout_vg_content);
		
		// There is no zero check here, so getLayoutId must return a real layout. Inflation uses
		// the application context rather than the activity.
		View view = LayoutInflater.from(getApplicationContext()).inflate(getLayoutId(), null);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		// The content area is cleared first, so only the subclass layout remains in it.
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}
}
