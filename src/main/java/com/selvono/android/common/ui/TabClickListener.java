/*
 * Steps MainActivity through its tabs on click. While defaultTab plus one is at most 3, it
 * increments defaultTab and shows that tab. Once that limit is reached, every click selects circle
 * tabIndex for the user and restores the circle header and group tab.
 */
package com.selvono.android.common.ui;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.tongshiquan.R;

class TabClickListener implements View.OnClickListener {
		final MainActivity mainActivity;
		private final int tabIndex;
		
		TabClickListener(MainActivity mainActivity,int tabIndex){
			this.mainActivity = mainActivity;
			this.tabIndex = tabIndex;
		}
		
		@Override
		public void onClick(View arg0) {
			// Worked: a defaultTab of 1 becomes 2, which clears the title and right icon. A
			// defaultTab of 2 becomes 3, which shows the discover title and hides the circle group
			// tab. At 3, the else branch runs.
			if (mainActivity.defaultTab + 1 <= 3) {
				// The pre-increment stores the new value in the activity before the checks below
				// read it.
				mainActivity.setCurrentTab(++mainActivity.defaultTab);
				if (mainActivity.defaultTab == 2) {
					mainActivity.helper.setTitleRes(-1);
					mainActivity.helper.setRightIcon1(0);
				}
				if (mainActivity.defaultTab == 3) {
					mainActivity.helper.setTitleRes(R.string.discover);
					mainActivity.circleGroupTab.setVisibility(View.INVISIBLE);
				}
			} else {
				AppModel.getInstance().getUserApi().setCurrentCircle(tabIndex);
				mainActivity.setHeaderVisible(false);
				// The title is refreshed for the pager's current page, not for tabIndex.
				mainActivity.updateTitleBar(mainActivity.viewPager.getCurrentItem());
				mainActivity.helper.setRightIcon1(R.drawable.icon_circle_main_add);
				mainActivity.circleGroupTab.setVisibility(View.VISIBLE);
			}
		}
	}
