/*
 * Stand-in for the AMap search SDK's geocoder. There is no map service here: reverse geocoding
 * answers, on the main thread, with the address of the fix that the system property
 * "amap.location" gives (see com.amap.api.location.AMapLocation): its parts joined, and one place
 * there named by its street. With no setting the result holds no address (the app's "no result").
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query is not read: the address always comes from the amap.location setting, whereas AMap
     * reverse-geocodes the query's point over the network.
     */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        main.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation fix = AMapLocation.fromSetting();
                RegeocodeAddress address = null;
                if (fix != null) {
                    String text = fix.getProvince() + fix.getCity() + fix.getDistrict() + fix.getStreet();
                    List<PoiItem> pois = new ArrayList<PoiItem>();
                    pois.add(new PoiItem(fix.getStreet().isEmpty() ? text : fix.getStreet(),
                            new LatLonPoint(fix.getLatitude(), fix.getLongitude())));
                    address = new RegeocodeAddress(text, pois);
                }
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(address), 0);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }
}
