/*
 * On click, opens DiscoverActivity from MainActivity and then applies the push-right transition
 * through UIHelper. The transition call runs after startActivity.
 */
package com.selvono.android.common.ui;

import android.content.Intent;
import android.view.View;

import com.selvono.android.common.ui.circle.DiscoverActivity;
import com.selvono.android.common.utils.UIHelper;

class DiscoverClickListener implements View.OnClickListener {
		final MainActivity mainActivity;
		
		DiscoverClickListener(MainActivity mainActivity){
			this.mainActivity = mainActivity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mainActivity, DiscoverActivity.class);
			mainActivity.startActivity(intent);
			UIHelper.startActivityAnimation(mainActivity, UIHelper.AnimDisplayMode.PUSH_RIGHT);
		}
	}
