/*
 * Base activity for screens with a sliding menu. onCreate applies the saved theme before
 * super.onCreate, installs the shared base layout, wires the network-error banner to the system
 * settings, records the activity in a static stack, builds the HeaderBar, and inflates the
 * subclass layout from getContentLayoutId into the content container. onResume and onPause report
 * session timing to Umeng analytics. onDestroy removes the activity from the stack and from
 * NetBroadcastReceiver.listeners.
 */
package com.selvono.android.common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.selvono.android.tongshiquan.R;

import java.util.LinkedList;

public abstract class SlidingBaseActivity extends SlidingFragmentActivity implements NetBroadcastReceiver.NetworkListener {
	public Context context;
	public LayoutInflater inflater;
	public LinearLayout contentContainer;
	public HeaderBar headerBar;
	public ImageLoader imageLoader;
	/**
	 * Static, so it is shared by all instances: each onCreate appends its activity, and each
	 * onDestroy removes it.
	 */
	public static LinkedList<Activity> activityStack = new LinkedList<Activity>();
	protected RelativeLayout networkErrorLayout;
	private boolean created;
	/*
	 * 当前主题的样式资源ID
	 */
	private int theme;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// 通过记录的mSkinType来确定准备加载的Theme
		theme = new ThemeHelper(this).getThemeId();
		// setTheme must run before super.onCreate and setContentView so the views are created with
		// the chosen theme.
		setTheme(theme);

		super.onCreate(savedInstanceState);
		// Must come before initNetworkError, HeaderBar and initContent, because all of them look
		// up views from this layout.
		setContentView(R.layout.baselayout);
		initNetworkError();
		context = (Context) this;
		activityStack.add(this);
		inflater = getLayoutInflater();

		// Built after setContentView, because HeaderBar looks up its views by id in this layout.
		headerBar = new HeaderBar(this);
		imageLoader = ImageLoader.getInstance(); // 初始化
		initContent();
		
		//全局捕获异常
		MobclickAgent.onError(this);
		
		created = false;

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		NetBroadcastReceiver.listeners.remove(this);
		// Keeps the static stack and the receiver's listener list from holding a destroyed
		// activity.
		activityStack.remove(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the stored skin so the theme field reflects the current preference.
		theme = new ThemeHelper(this).getThemeId();
		setTheme(theme);
		MobclickAgent.onResume(this); // 统计时长
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 子类必须现实的方法。返回子类的布局ID
	 */
	public abstract int getContentLayoutId();

	private void initContent() {
		contentContainer = (LinearLayout) findViewById(R.id.baselayout_vg_content);
		// A subclass that returns 0 gets an empty container. Otherwise its layout is inflated
		// without a parent, so MATCH_PARENT is set in code before it is added.
		if (getContentLayoutId() != 0) {
			View child = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
			child.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			contentContainer.addView(child);
		}
	}

	private void initNetworkError() {
		networkErrorLayout = (RelativeLayout) findViewById(R.id.rl_network_error);
		// Tapping the banner opens the system Settings screen.
		networkErrorLayout.setOnClickListener(new SlidingSettingsClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
