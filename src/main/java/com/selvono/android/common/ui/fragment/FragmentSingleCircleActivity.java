/*
 * Hosts the circle feed page by handing its work to CircleDynamicController. The fragment builds
 * the controller for the current circle once it is created. It then passes circle switches,
 * activity results and EventBus events on to the controller, and exposes the controller's circle
 * detail. On destroy it unregisters from EventBus and removes the controller from
 * NetBroadcastReceiver.listeners.
 */
package com.selvono.android.common.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.ui.MainActivity;
import com.selvono.android.common.ui.base.BaseFragment;
import com.selvono.android.common.ui.base.NetBroadcastReceiver;
import com.selvono.android.common.ui.circle.CircleDynamicController;
import com.selvono.android.tongshiquan.R;

import java.util.Map;

/**
 * 同事圈 page of the main screen: the current circle's feed and the user's own posts, driven by a
 * CircleDynamicController.
 */
public class FragmentSingleCircleActivity extends BaseFragment {

	CircleDynamicController controller;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_single_circle;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The controller looks its views up through the activity, so it is built once this page's
		// view is attached.
		controller = new CircleDynamicController(activity, AppModel.getInstance().getCircleApi().getCurrentCircleId(),
				this, false, null);
		controller.setFragmentActivity(this);
		// Registration comes after the controller exists, because the event handler passes every
		// event to it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Called on each pull-to-refresh of the lists; the unread count on the message tab is
	 * refreshed with them.
	 */
	public void onListRefresh() {
		// Only MainActivity has the badge; under any other host this does nothing.
		if (activity instanceof MainActivity) {
			((MainActivity) activity).updateMessageBadge();
		}
	}

	/**
	 * controller is null until onActivityCreated has run, so an earlier call throws.
	 */
	public void changeCircle(int circleId) {
		controller.switchCircle(circleId);
	}

	/**
	 * The current circle's detail; its user type is the current user's role in the circle.
	 */
	public CircleDetail getCurrentUser() {
		return controller.getCircleDetail();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		controller.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Every Map event this fragment receives is passed to the controller unchanged.
	 */
	public void onEventMainThread(Map<String, Object> event) {
		controller.onEvent(event);
	}

	@Override
	public void onDestroy() {
		// Unregistering comes first, so no event reaches the controller while the page is being
		// torn down.
		EventBus.getDefault().unregister(this);
		NetBroadcastReceiver.listeners.remove(controller);
		super.onDestroy();
	}
}
