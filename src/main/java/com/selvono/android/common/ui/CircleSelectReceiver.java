/*
 * Listens for the circle-select broadcast and stores the chosen circle id on MainActivity. When
 * the shared circle fragment exists, it also switches that fragment to the circle; broadcasts with
 * any other action are ignored.
 */
package com.selvono.android.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CircleSelectReceiver extends BroadcastReceiver{
	final MainActivity mainActivity;
	
	CircleSelectReceiver(MainActivity mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("COLLEAGUE_ACTION_NAME_SELECT_CIRCLE".equals(intent.getAction())) {
			// A missing "circleId" extra yields 0.
			mainActivity.accountId = intent.getIntExtra("circleId", 0);
			if (MainActivity.circleFragment != null) {
				MainActivity.circleFragment.changeCircle(mainActivity.accountId);
			}
		}
	}
}
