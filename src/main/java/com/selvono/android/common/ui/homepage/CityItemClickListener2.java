/*
 * Responds to a city tap by building an area string from the chosen province and city and sending
 * it to the server; CityUpdateCallback finishes the screen on success.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;
import android.widget.AdapterView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Cityinfo;

class CityItemClickListener2 implements AdapterView.OnItemClickListener {
	final SelectCityActivity activity;
    CityItemClickListener2(
    		SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // An empty city list makes taps do nothing; for example, province "P" and city "C" give
        // the title "P C".
        if (activity.cities.size() > 0) {
            // 得到值
            activity.title = activity.province.getCity_name()
                    + " " + ((Cityinfo) activity.cities.get(position)).getCity_name();
            AppModel.getInstance().getCollectionApi()
                    .updateArea(activity, new CityUpdateCallback(this), activity.title);
        }
    }
}
