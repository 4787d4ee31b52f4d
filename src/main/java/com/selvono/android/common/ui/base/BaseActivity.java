/*
 * Base screen for the app. onCreate locks portrait, applies the theme id from ThemeHelper and
 * inflates baselayout. It then puts the subclass's getLayoutId layout into the content area and
 * records the activity in the static activities list. Network awareness is opt-in:
 * setNetworkListening(true) registers the activity with NetBroadcastReceiver and syncs the error
 * bar, onNetworkChanged keeps the bar in sync afterwards, and onDestroy unregisters the activity.
 * The class also finds a fixed set of introduction-step views, shows one step's group at a time,
 * and calls Umeng's MobclickAgent from onCreate, onResume and onPause.
 */
package com.selvono.android.common.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.tongshiquan.R;

import java.util.LinkedList;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements NetBroadcastReceiver.NetworkListener {
	/**
	 * Set by setNetworkListening; while false, onNetworkChanged always hides the error bar.
	 */
	private boolean networkListening;
	protected RelativeLayout networkErrorLayout;
	private int themeId;
	
	public Context context;
	public Activity activity;
	/**
	 * Static, so it spans all screens. Entries are added in onCreate, removed in onDestroy, and
	 * cleared by finishAll.
	 */
	public static LinkedList<Activity> activities = new LinkedList<Activity>();
	public LayoutInflater layoutInflater;
	public HeaderBar helper;

	/**
	 * Introduction views looked up by findViews; each is null when the layout lacks the matching
	 * id.
	 */
	public View step3CircleGroupImage;
	public View step3CircleGroupText;
	public View step3ArrowImage;
	public View step2DiscoverText;
	public View step1CameraImage;
	public View step1ArrowImage;
	public View step2Prompt2Text;
	public View step2Prompt1Text;
	public View step2ArrowImage;
	public View step3PromptText;
	public View step1PromptText;

	/**
	 * 存放内容的View
	 */
	public LinearLayout contentLayout;
	
	/**
	 * ImageLoader 配置类。用于加载应用内图片
	 */
	public ImageLoader imageLoader;

	public View introductionView;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		/**
		 * 设置当前Activity只支持竖屏显示
		 */
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		/**
		 * 设置当前主题
		 */		
		themeId = new ThemeHelper(BaseActivity.this).getThemeId();
		// setTheme must come before super.onCreate and setContentView for the theme to affect the
		// inflated views.
		setTheme(themeId);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.baselayout);
		// Runs after setContentView because it looks up the error bar inside baselayout.
		initNetworkError();
		context = BaseActivity.this;
		activity = this;
		activities.add(activity);
		layoutInflater = getLayoutInflater();
		helper = new HeaderBar(this);
		imageLoader = ImageLoader.getInstance();
		// 设置页面内容panel
		initContent();
		MobclickAgent.onError(this);
		networkListening = false;
		// Runs after initContent, so ids from the subclass layout are found as well as those in
		// baselayout.
		findViews();
		introductionView = (View) findViewById(R.id.re_introduction);
	}

	private void findViews() {
		introductionView = (View) findViewById(R.id.re_introduction);
		step3CircleGroupImage = (View) findViewById(R.id.im_step3_circle_group);
		step3CircleGroupText = (View) findViewById(R.id.tv_step3_circle_group);
		step3ArrowImage = (View) findViewById(R.id.iv_step3_arrow);
		step2DiscoverText = (View) findViewById(R.id.tv_step2_discover);
		step1CameraImage = (View) findViewById(R.id.iv_step1_camera);
		step1ArrowImage = (View) findViewById(R.id.iv_step1_arrow);
		step2Prompt2Text = (View) findViewById(R.id.tv_step2_promt2);
		step2Prompt1Text = (View) findViewById(R.id.tv_step2_promt1);
		step2ArrowImage = (View) findViewById(R.id.iv_step2_arrow);
		step3PromptText = (View) findViewById(R.id.tv_step3_promt);
		step1PromptText = (View) findViewById(R.id.tv_step1_promt);
		
	}

	/**
	 * Shows exactly one group and hides the rest: 1 shows the step-one views, 2 the step-two
	 * views, and any other value, such as 0 or 3, the step-three views. Every step view must have
	 * been found, or a null view throws.
	 */
	public void showIntroStep(int step){
		if(step == 1){
			step1CameraImage.setVisibility(View.VISIBLE);
			step1ArrowImage.setVisibility(View.VISIBLE);
			step1PromptText.setVisibility(View.VISIBLE);
			step2DiscoverText.setVisibility(View.GONE);
			step2Prompt2Text.setVisibility(View.GONE);
			step2Prompt1Text.setVisibility(View.GONE);
			step2ArrowImage.setVisibility(View.GONE);
			step3CircleGroupImage.setVisibility(View.GONE);
			step3CircleGroupText.setVisibility(View.GONE);
			step3ArrowImage.setVisibility(View.GONE);
			step3PromptText.setVisibility(View.GONE);
			
			
		}else if(step == 2){
			step1CameraImage.setVisibility(View.GONE);
			step1ArrowImage.setVisibility(View.GONE);
			step1PromptText.setVisibility(View.GONE);
			step2DiscoverText.setVisibility(View.VISIBLE);
			step2Prompt2Text.setVisibility(View.VISIBLE);
			step2Prompt1Text.setVisibility(View.VISIBLE);
			step2ArrowImage.setVisibility(View.VISIBLE);
			step3CircleGroupImage.setVisibility(View.GONE);
			step3CircleGroupText.setVisibility(View.GONE);
			step3ArrowImage.setVisibility(View.GONE);
			step3PromptText.setVisibility(View.GONE);
			
			
		}else{
			
			step1CameraImage.setVisibility(View.GONE);
			step1ArrowImage.setVisibility(View.GONE);
			step1PromptText.setVisibility(View.GONE);
			step2DiscoverText.setVisibility(View.GONE);
			step2Prompt2Text.setVisibility(View.GONE);
			step2Prompt1Text.setVisibility(View.GONE);
			step2ArrowImage.setVisibility(View.GONE);
			step3CircleGroupImage.setVisibility(View.VISIBLE);
			step3CircleGroupText.setVisibility(View.VISIBLE);
			step3ArrowImage.setVisibility(View.VISIBLE);
			step3PromptText.setVisibility(View.VISIBLE);
			
		}
	}
	

	
	public HeaderBar getHelper(){
		return helper;
	}

	/**
	 * 设置当前Activity的布局资源
	 * @return {int} 布局资源ID
	 */
	public abstract int getLayoutId();
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	/**
	 * Finishes each recorded activity, then empties the list itself instead of relying on each
	 * onDestroy to remove its entry.
	 */
	public static void finishAll(){
		for(Activity activity : activities){
			activity.finish();
		}
		
		activities.clear();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing an activity that was never registered has no effect, so this runs whether or
		// not listening was enabled.
		NetBroadcastReceiver.listeners.remove(this);
		activities.remove(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		themeId = new ThemeHelper(BaseActivity.this).getThemeId();
		setTheme(themeId);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 初始化主体内容区域
	 */
	private void initContent() {
		// A layout id of 0 leaves the content area empty.
		contentLayout = (LinearLayout) findViewById(R.id.baselayout_vg_content);
		
		if (getLayoutId() != 0) {
			// Inflated without a parent, so the layout parameters are set explicitly to fill the
			// content area.
			View view = LayoutInflater.from(BaseActivity.this).inflate(getLayoutId(), null);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			contentLayout.addView(view);
		}
	}


	
	/**
	 * 设置网络变化监控
	 * 
	 * @param isNetworkListening
	 */
	protected void setNetworkListening(boolean isNetworkListening) {
		// Passing false only clears the flag. The activity stays in the listener list, and later
		// network changes just hide the error bar.
		networkListening = isNetworkListening;
		if (networkListening) {
			NetBroadcastReceiver.listeners.add(this);
			// The bar is synced at once, because no broadcast may arrive until the connection next
			// changes.
			if (NetworkUtil.isNetworkAvailable(this)) {
				networkErrorLayout.setVisibility(View.GONE);
			} else {
				networkErrorLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onNetworkChanged() {
		if (networkListening) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				networkErrorLayout.setVisibility(View.GONE);
			} else {
				networkErrorLayout.setVisibility(View.VISIBLE);
			}
		} else {
			networkErrorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化网络错误提示框
	 */
	private void initNetworkError() {
		networkErrorLayout = (RelativeLayout)findViewById(R.id.rl_network_error);
		networkErrorLayout.setOnClickListener(new BaseSettingsClickListener(this));
	}


	/**
	 * 意图监听
	 * 
	 */
	public interface IntentListener {
		void onResult(Intent data);
	}
}
