/*
 * Stand-in for the AMap search SDK's geocoded address (only the type and its getters are used;
 * the stand-in answers no forward geocoding).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private LatLonPoint point;
    private String formatAddress;

    public LatLonPoint getLatLonPoint() {
        // Always null here, as nothing sets these fields.
        return point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
