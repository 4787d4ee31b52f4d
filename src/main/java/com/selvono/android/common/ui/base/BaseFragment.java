/*
 * Base fragment that inflates the subclass's getLayoutId layout as its root view. It keeps the
 * host activity, its resources and the inflater in public fields for subclasses, and calls
 * MobclickAgent in onCreateView, onResume and onPause. These fields are set only in onCreateView,
 * so they are null until the view is created.
 */
package com.selvono.android.common.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseFragment extends Fragment {
	public LayoutInflater inflater;

	public View rootView;
	public Activity activity;
	public Resources resources;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		activity = getActivity();
		resources = getResources();
		this.inflater = inflater;
		MobclickAgent.onError(this.getActivity());
		return rootView;
	}

	public abstract int getLayoutId();

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this.getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this.getActivity());
	}
}
