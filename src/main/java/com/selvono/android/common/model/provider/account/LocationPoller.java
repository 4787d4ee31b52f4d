/*
 * Endless background loop that keeps AccountProvider.location current. Each pass fetches a
 * location, retrying once when the latitude is 0, copies it into the shared object under its lock,
 * and wakes any waiters. It then sleeps 3 s while either coordinate is 0, and the configured
 * interval otherwise. Exceptions, interrupts included, are logged and the loop carries on.
 */
package com.selvono.android.common.model.provider.account;

import com.selvono.android.common.model.entity.LocationEntity;
import com.selvono.android.common.model.provider.LocationFetcher;

class LocationPoller extends Thread {

    final AccountProvider owner;
    private final long interval;

    LocationPoller(AccountProvider owner, long interval) {
        super();
        this.owner = owner;
        this.interval = interval;
    }

    @Override
    public void run() {

        while (true) {
            try {

                // The lock is held for the whole fetch, so a reader synchronizing on location
                // blocks until the new values are written.
                synchronized (owner.location) {
                    LocationEntity request = new LocationFetcher(owner.context).fetchLocation();

                    // The second result is used even if its latitude is still 0.
                    if (request.getLatitude() == 0)
                        request = new LocationFetcher(owner.context).fetchLocation();

                    owner.location.setLatitude(request.getLatitude());
                    owner.location.setLongitude(request.getLongitude());
                    owner.location.notifyAll();
                }

                // With the ten-minute interval from AccountProvider, a good fix waits 600000 ms,
                // while a zero latitude or longitude is retried after 3000 ms.
                if (owner.location.getLatitude() == 0 || owner.location.getLongitude() == 0)
                    Thread.sleep(3000);
                else
                    try {
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
