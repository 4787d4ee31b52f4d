/*
 * Turns a latitude and longitude into nearby places using the AMap GeocodeSearch service.
 * requestAddress stores the callback and location, then starts an asynchronous reverse-geocode
 * query. The answer arrives in onRegeocodeSearched, which turns each place into a
 * ChoiceAddressEntity and passes the list to the callback. getInstance builds a new helper on
 * every call but stores the context in a static field, so all helpers share the latest context.
 * Errors show up only as toasts.
 */
package com.selvono.android.common.ui.base.map;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selvono.android.common.model.entity.ChoiceAddressEntity;
import com.selvono.android.common.model.entity.LocationEntity;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取地理编码
 */
public class GeocodeHelper implements GeocodeSearch.OnGeocodeSearchListener {
	static Context context;
	private GeocodeSearch geocodeSearch;
	private String address;
	private static GeocodeHelper instance = null;
	GeocodeCallback callback;
	LocationEntity location;
	ArrayList<ChoiceAddressEntity> results = new ArrayList<ChoiceAddressEntity>();
	private List<PoiItem> pois;

	private GeocodeHelper() {
	}

	public static GeocodeHelper getInstance(Context context) {
		GeocodeHelper.context = context;
		// Replaces the stored instance instead of reusing it, so each request gets its own results
		// list and callback.
		return instance = new GeocodeHelper();
	}

	public void requestAddress(LocationEntity location, GeocodeCallback callback) {
		this.callback = callback;
		this.location = location;
		LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());

		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(this);

		// Search radius of 200 around the point; the call returns at once, and the answer comes
		// back through this listener.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// On success, only a text description of the first match is kept; failures show the same
		// messages as the reverse path.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = (GeocodeAddress) result.getGeocodeAddressList().get(0);
				this.address = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:" + address.getFormatAddress();
			} else {
				ToastUtils.showToast(context, R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtils.showToast(context, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(context, R.string.error_key);
		} else {
			ToastUtils.showToastText(context, context.getString(R.string.error_other) + rCode);
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Cleared first, so an earlier request's places never reach the callback again.
		this.results.clear();
		// Only rCode 0 reaches the callback. Any other code just shows a toast: known codes get
		// their own message, and any other code is appended to the generic error text. The caller
		// then gets neither onResult nor onNoResult.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
				address = result.getRegeocodeAddress().getFormatAddress();
				pois = result.getRegeocodeAddress().getPois();

				for (int i = 0; i < pois.size(); i++) {
					PoiItem poiItem = pois.get(i);
					ChoiceAddressEntity choiceAddressEntity = new ChoiceAddressEntity();
					choiceAddressEntity.setFeatureName(poiItem.getTitle());
					choiceAddressEntity.setLatitude(poiItem.getLatLonPoint().getLatitude());
					choiceAddressEntity.setLongitude(poiItem.getLatLonPoint().getLongitude());
					// Numbered from 1, leaving 0 to the "no location" row; for example, three
					// places get 1, 2 and 3.
					choiceAddressEntity.setPosition(i + 1);
					this.results.add(choiceAddressEntity);
				}
				// The callback receives this helper's own list, which the next response clears, so
				// callers must copy it; PoiListListener copies it with addAll.
				callback.onResult(this.results);
			} else {
				ToastUtils.showToast(context, R.string.no_result);
				// Reached when the response, its address or its formatted address is null; an
				// empty place list still goes to onResult.
				callback.onNoResult();
			}
		} else if (rCode == 27) {
			ToastUtils.showToast(context, R.string.error_network);
		} else if (rCode == 32) {
			ToastUtils.showToast(context, R.string.error_key);
		} else {
			ToastUtils.showToastText(context, context.getString(R.string.error_other) + rCode);
		}
	}

	public interface GeocodeCallback {
		public void onNoResult();
		public void onResult(ArrayList<ChoiceAddressEntity> results);
	}
}
