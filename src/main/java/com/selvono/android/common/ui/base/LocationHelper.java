/*
 * Runs a single AMap location request and reports the result. start registers this object for
 * updates and schedules itself on a Handler for 20 seconds. On the first non-null location,
 * onLocationChanged builds a LocationEntity and an AddressEntity, hands them to the callback, and
 * stops updates. If the timer fires and no location has arrived yet, run stops updates. A null
 * location shows a toast and calls onLocationFailed but keeps updates running. Only the
 * AMapLocation overload reacts; the plain platform listener callbacks are empty.
 */
package com.selvono.android.common.ui.base;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.selvono.android.common.model.entity.AddressEntity;
import com.selvono.android.common.model.entity.LocationEntity;
import com.selvono.android.common.utils.ToastUtils;

/**
 * 定位帮助类
 * @Package com.selvono.android.common.ui.base
 */
public class LocationHelper implements AMapLocationListener, Runnable {
	/**
	 * Static, so every instance shares one proxy reference. Calling start on any instance replaces
	 * it, and stopLocating on any instance releases and clears it.
	 */
	private static LocationManagerProxy locationManager = null; // 定位实例
	private static LocationHelper instance = null;
	LocationCallback callback;
	Context context;

	private AMapLocation lastLocation;
	/**
	 * Created with the helper, so getInstance must be called on a thread with a Looper, normally
	 * the main thread, for the 20 s timeout to run.
	 */
	private Handler handler = new Handler();

	private LocationHelper() {
	}

	/**
	 * 获取新实例
	 * @return
	 */
	public static LocationHelper getInstance() {
		// Creates a fresh helper on every call, so lastLocation and the callback are never carried
		// over between requests.
		instance = new LocationHelper();
		return instance;
	}

	/**
	 * 开始定位，20秒内未定位成功则停止
	 * @param ctx
	 * @param cb
	 */
	public void start(Context ctx, LocationCallback cb) {
		this.context = ctx;
		this.callback = cb;
		locationManager = LocationManagerProxy.getInstance(ctx);
		locationManager.requestLocationUpdates("lbs", 1500, 10, this);
		// The timeout runs run on this helper's handler. It is not removed after a success, but by
		// then lastLocation is set, so run does nothing.
		handler.postDelayed(this, 20000);
	}

	/**
	 * 停止定位
	 */
	private void stopLocating() {
		// Guards against stopping twice, for example after a success followed by the timeout,
		// since the reference is cleared after the first stop.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onLocationChanged(Location arg0) {
	}

	@Override
	public void onProviderDisabled(String arg0) {
	}

	@Override
	public void onProviderEnabled(String arg0) {
	}

	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The location is stored before the callback runs, so a later timeout sees it and skips
		// stopLocating.
		if (location != null) {
			this.lastLocation = location;
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				String citycode = locBundle.getString("citycode");
				String desc = locBundle.getString("desc");
			}

			// The country is fixed. Street is stored as the route, and the AMap ad code is stored
			// as the postal code.
			AddressEntity address = new AddressEntity();
			address.setCountry("中国");
			address.setProvince(location.getProvince());
			address.setCity(location.getCity());
			address.setRegion(location.getDistrict());
			address.setRoute(location.getStreet());
			address.setPostalCode(location.getAdCode());
			double lat = location.getLatitude();
			double lng = location.getLongitude();

			LocationEntity loc = new LocationEntity();
			loc.setLatitude(lat);
			loc.setLongitude(lng);
			address.setLatitude(lat);
			address.setLongitude(lng);

			// 设置地址文本
			String addressText = "";
			// Non-empty parts are joined with no separator, so a province "P", an empty city and a
			// district "D" give "PD".
			if (!TextUtils.isEmpty(address.getProvince())) {
				addressText += address.getProvince();
			}
			if (!TextUtils.isEmpty(address.getCity())) {
				addressText += address.getCity();
			}
			if (!TextUtils.isEmpty(address.getRegion())) {
				addressText += address.getRegion();
			}
			if (!TextUtils.isEmpty(address.getRoute())) {
				addressText += address.getRoute();
			}
			if (!TextUtils.isEmpty(address.getStreet())) {
				addressText += address.getStreet();
			}
			address.setAddress(addressText);

			// The callback runs before updates are removed and must be set by start. The proxy is
			// then destroyed, so a new request needs start again.
			callback.onLocated(location, loc, address);
			stopLocating();
		} else {
			// Updates stay registered here, so later fixes can still reach onLocated until the
			// timeout stops them.
			ToastUtils.showToast(context, "定位失败请重试");
			callback.onLocationFailed();
		}
	}

	@Override
	public void run() {
		// Fires 20 s after start and releases the proxy only if no location has been received.
		if (lastLocation == null) {
			stopLocating();
		}
	}

	/**
	 * Receives the outcome: onLocated with the raw AMap result plus the derived location and
	 * address, or onLocationFailed when a null location arrives.
	 */
	public interface LocationCallback {
		/**
		 * 定位成功
		 * @param addressEntity
		 */
		void onLocated(AMapLocation location, LocationEntity locationEntity, AddressEntity addressEntity); // 定位成功

		/**
		 * 定位失败
		 */
		void onLocationFailed();
	}
}
