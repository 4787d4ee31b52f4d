/*
 * Produces a LocationEntity by running a SyncTask with execute(true, 10000L) and casting the
 * task's result. An inner LocationListener copies latitude and longitude into the task's entity
 * and reports completion through the stored listener. Any exception thrown while the task runs
 * yields a fresh LocationEntity instead of the task's one.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.selvono.android.common.model.entity.LocationEntity;

public class LocationFetcher {

    class LocationFetchTask extends SyncTask {
        private SyncTask.CompletionListener callback;
        /**
         * The task's result object starts empty and only gets coordinates when the listener
         * receives a non-null location.
         */
        private LocationEntity location = new LocationEntity();
        private LocationListener locationListener = new LocationUpdateListener();

        @Override
        public Object getResult() {
            return getLocation();
        }

        class LocationUpdateListener implements LocationListener {
            LocationUpdateListener() {
            }

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    LocationFetchTask.this.location.setLatitude(location.getLatitude());
                    LocationFetchTask.this.location.setLongitude(location.getLongitude());
                }
                // Completion is reported even for a null location, which leaves the entity's
                // coordinates as they were.
                LocationFetchTask.this.callback.onDone();
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        }

        public LocationFetchTask(Context context) {
            super(context);
        }

        @Override
        public void startTask(SyncTask.CompletionListener listener) {
            // Stores the listener that onLocationChanged calls later; startTask must run before
            // any location update arrives, or callback is still null.
            this.callback = listener;
        }

        public LocationEntity getLocation() {
            return this.location;
        }
    }

    private Context context;

    public LocationFetcher(Context paramContext) {
        this.context = paramContext;
    }

    public LocationEntity fetchLocation() {
        try {
            // The cast depends on getResult returning this task's LocationEntity.
            return (LocationEntity) new LocationFetchTask(this.context).execute(true, 10000L);
        } catch (Exception e) {
        }
        return new LocationEntity();
    }

    
}
