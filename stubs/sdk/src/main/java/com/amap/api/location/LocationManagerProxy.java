/*
 * Stand-in for the AMap location SDK's manager. There is no positioning here: a request hears, on
 * the main thread, the fix that the system property "amap.location" gives (see AMapLocation), or
 * a null fix (the location error) when none is set.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /** One fix per request; provider, minTime and minDistance make no difference here. */
    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                pending.remove(listener);
                listener.onLocationChanged(AMapLocation.fromSetting());
            }
        };
        removeUpdates(listener);
        pending.put(listener, delivery);
        // Delivered after the current main-thread work, never inside this call; the real manager
        // waits for an actual fix and keeps sending updates.
        main.post(delivery);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable delivery = pending.remove(listener);
        if (delivery != null) {
            main.removeCallbacks(delivery);
        }
    }

    public void destory() {
        for (Runnable delivery : pending.values()) {
            main.removeCallbacks(delivery);
        }
        pending.clear();
    }
}
