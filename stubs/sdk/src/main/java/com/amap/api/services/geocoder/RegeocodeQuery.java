/*
 * Stand-in for the AMap search SDK's reverse-geocoding query: a point, a radius in metres and a
 * coordinate system.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;

    /**
     * The radius and coordinate type are dropped here, while AMap's query keeps them.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String coordinateType) {
        this.point = point;
    }
}
