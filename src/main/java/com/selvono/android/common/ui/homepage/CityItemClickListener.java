/*
 * Handles taps in EditPersonalAreaActivity's province list. It opens SelectCityActivity for result
 * with request code 1, passing the tapped Cityinfo and the activity's userDetail as extras.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.entity.Cityinfo;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final EditPersonalAreaActivity activity;

	CityItemClickListener(EditPersonalAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while cities is null or empty; position indexes cities directly, so the
		// list must hold the same items the adapter shows.
		if (activity.cities != null && activity.cities.size() > 0) {
			Cityinfo province = (Cityinfo) activity.cities.get(position);
			Intent intent = new Intent(activity, SelectCityActivity.class);
			intent.putExtra("province", province);
			intent.putExtra("userDetail", activity.userDetail);
			activity.startActivityForResult(intent, 1);
		}
	}

}
